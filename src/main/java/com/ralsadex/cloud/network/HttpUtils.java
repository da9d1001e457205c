/*
 * Static helpers that check connectivity and start JSON requests through CustomHttpClient's shared
 * instance, plus wrappers that turn NetWorkHelper failures into a logged false.
 */
package com.ralsadex.cloud.network;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * requestHttp ctx 上下文 RequestUrl 地址 getOrPost true为post请求 map 请求值 listener 事件
 */

public class HttpUtils {

	/**
	 * Checks the network first; with none, onError is called at once on the caller's thread with
	 * an empty string as source, and no request is made. getOrPost true sends a POST with the map
	 * converted to form pairs, and false sends a GET with the map as the query; it must be
	 * non-null because it is unboxed.
	 */
	public static void requestHttp(Context context, final String RequestUrl,
			Boolean getOrPost, final Map<String, String> map,
			final ResponseHandler listener) {
		if (!isNetworkAvailable(context)) {
			listener.onError("", new Exception("请连接网络！"));
		} else {
			if (getOrPost) {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				if (map != null && map.size() > 0) {
					Set<Map.Entry<String, String>> set = map.entrySet();
					for (Map.Entry<String, String> e : set) {
						params.add(new BasicNameValuePair(e.getKey(), e
								.getValue()));
					}
				}
				CustomHttpClient.getHttpClient().HttpPostClientForJson(context,
						RequestUrl, params, listener);
			} else {
				CustomHttpClient.getHttpClient().HttpGetClientForJson(context,
						RequestUrl, map, listener);
			}

		}
	}

	public static boolean isNetworkAvailable(Context _context) {
		return NetWorkHelper.isNetworkAvailable(_context);
	}

	public static boolean isMobileDataEnable(Context context) {
		String TAG = "httpUtils.isMobileDataEnable()";
		boolean enable = false;
		// Any exception from NetWorkHelper is logged and reported as false, so false means either
		// disabled or unknown.
		try {
			enable = NetWorkHelper.isMobileDataEnable(context);
		} catch (Exception e) {
			android.util.Log.e(TAG, e.getMessage());
			e.printStackTrace();
		}
		return enable;
	}

	public static boolean isWifiDataEnable(Context context) {
		String TAG = "httpUtils.isWifiDataEnable()";
		boolean enable = false;
		try {
			enable = NetWorkHelper.isWifiDataEnable(context);
		} catch (Exception e) {
			android.util.Log.e(TAG, e.getMessage());
			e.printStackTrace();
		}
		return enable;
	}

	public static void setMobileDataEnabled(Context context, boolean enabled) {
		String TAG = "httpUtils.setMobileDataEnabled";
		// Failures are only logged; the caller gets no signal that the change did not happen.
		try {
			NetWorkHelper.setMobileDataEnabled(context, enabled);
		} catch (Exception e) {
			android.util.Log.e(TAG, e.getMessage());
			e.printStackTrace();
		}
	}
	
	public static boolean isNetworkRoaming(Context context){
		return NetWorkHelper.isNetworkRoaming(context);
	}
}
