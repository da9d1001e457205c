/*
 * Writes each message as "tag: msg" through DebugLog, e.g. tag "Http" with a null msg gives "Http:
 * null".
 */
package com.ralsadex.cloud.network;

import com.ralsadex.cloud.util.DebugLog;

/**
 * 日志输出，交给 DebugLog（同一个开关）。msg 可以为 null（如 e.getMessage()）。
 */
public class Log {

	public static void info(String tag, String msg) {
		DebugLog.logI(tag + ": " + msg);
	}

	public static void error(String tag, String msg) {
		DebugLog.logE(tag + ": " + msg);
	}

	public static void debug(String tag, String msg) {
		DebugLog.logD(tag + ": " + msg);
	}

}
