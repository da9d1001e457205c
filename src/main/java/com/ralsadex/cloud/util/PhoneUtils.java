/*
 * Reads the subscriber ID from TelephonyManager; the string concatenation turns a null ID into the
 * text "null".
 */
package com.ralsadex.cloud.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class PhoneUtils {


	public static String getIMSI(Context mContext) {

		TelephonyManager mTelephonyMgr = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);

		String imsi = "" + mTelephonyMgr.getSubscriberId();

		return imsi;

	}

}
