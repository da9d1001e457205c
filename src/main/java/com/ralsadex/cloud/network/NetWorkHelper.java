/*
 * Static connectivity checks over ConnectivityManager and TelephonyManager, plus a reflective
 * switch for mobile data. Each call fetches the system services again, so nothing is cached
 * between calls.
 */
package com.ralsadex.cloud.network;

import java.lang.reflect.Method;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 网络状态工具
 * 
 */
public class NetWorkHelper {

	/**
	 * 是否有可用网络
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No connectivity service counts as no network.
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Requires isConnected, so a network that is still connecting counts as unavailable.
		return info != null && info.isConnected();
	}

	/**
	 * 移动数据是否打开
	 */
	public static boolean isMobileDataEnable(Context context) throws Exception {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// Unlike isNetworkAvailable, a connecting network counts as on.
		return info != null && info.isConnectedOrConnecting();
	}

	/**
	 * wifi是否打开
	 */
	public static boolean isWifiDataEnable(Context context) throws Exception {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return info != null && info.isConnectedOrConnecting();
	}

	/**
	 * 设置移动数据开关（系统隐藏接口，新系统上会抛出异常）
	 */
	public static void setMobileDataEnabled(Context context, boolean enabled)
			throws Exception {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getMethod finds only public methods, and invoke wraps an exception thrown by the call,
		// so either failure reaches the caller.
		Method method = cm.getClass().getMethod("setMobileDataEnabled",
				boolean.class);
		method.invoke(cm, enabled);
	}

	/**
	 * 是否处于漫游（移动网络下）
	 */
	public static boolean isNetworkRoaming(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Roaming is reported only while the active network is mobile; on Wi-Fi this returns
		// false.
		if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null && tm.isNetworkRoaming()) {
				return true;
			}
		}
		return false;
	}

}
