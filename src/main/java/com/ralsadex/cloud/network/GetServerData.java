/*
 * Declares an empty public class with no fields or methods.
 */
package com.ralsadex.cloud.network;

public class GetServerData {

}
