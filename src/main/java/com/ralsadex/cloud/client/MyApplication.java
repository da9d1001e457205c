/*
 * Holds login state in static fields shared across the process and, at startup, can override the
 * server endpoints.
 */
package com.ralsadex.cloud.client;

import android.app.Application;

import com.ralsadex.cloud.util.AppsConstant;

/**
 * 应用全局信息：登录成功后由 LoginActivity 写入当前用户
 */
public class MyApplication extends Application {

	public static String userId;// 登录用户id
	public static String userRole;// 用户角色
	public static boolean loginOrout;// 是否已登录

	@Override
	public void onCreate() {
		super.onCreate();
		// 服务器地址可由设置 serverUrl 指定（如 http://127.0.0.1:8080），在第一次请求之前生效
		String serverUrl = System.getProperty("serverUrl");
		if (serverUrl != null) {
			AppsConstant.serverUrl = serverUrl;
			AppsConstant.API_LOGIIN = serverUrl + "/iCloud/client/validateUserLogin";
			AppsConstant.API_URL = serverUrl + "/iCloud/client/toClientOperation";
		}
	}

}
