/*
 * One address String paired with an int flag named isChecked.
 */
package com.ralsadex.cloud.bean;

public class AddressModel {
	public int isChecked;
	public String address;
}
