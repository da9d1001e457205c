/*
 * Thin wrappers over android.util.Log that write every message under the one tag DebugLog, at
 * error, warn, debug or info level.
 */
package com.ralsadex.cloud.util;

import android.util.Log;

public class DebugLog {
	private final static String LOGTAG = "DebugLog";
	/**
	 * Messages are logged only while this is 0, which is its starting value.
	 */
	private static int mSwitch = 0;
	public static final void logE(String nMessage) {
		if(mSwitch == 0)
			Log.e(LOGTAG, nMessage);
	}

	public static final void logW(String nMessage) {
		if(mSwitch == 0)
			Log.w(LOGTAG, nMessage);
	}

	public static final void logD(String nMessage) {
		if(mSwitch == 0)
			Log.d(LOGTAG, nMessage);
	}

	public static final void logI(String nMessage) {
		if(mSwitch == 0)
			Log.i(LOGTAG, nMessage);
	}
}
