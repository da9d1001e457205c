/*
 * Encodes a byte array as a single unbroken Base64 line using Android's codec.
 */
package com.ralsadex.cloud.util;

/**
 * Base64 编码（不换行），交给 android.util.Base64
 * 
 */
public class Base64 {

	public static String encode(byte[] data) {
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}

}
