/*
 * Static helpers for push alias and tag handling: a character check, a network check that defers
 * to HttpUtils, and a toast that can be requested from any thread.
 */
package com.ralsadex.cloud.jpush;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ralsadex.cloud.network.HttpUtils;

/**
 * 推送别名、标签的辅助方法
 * 
 */
public class ExampleUtil {

	/**
	 * 只能包含数字、字母、下划线、汉字和 @!#$&*+=.|￥
	 */
	public static boolean isValidTagAndAlias(String s) {
		// The whole string must match and + needs at least one character, so an empty string is
		// refused; the pattern is compiled on each call.
		Pattern p = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|\uFFE5]+$");
		Matcher m = p.matcher(s);
		return m.matches();
	}

	/**
	 * 网络是否可用
	 */
	public static boolean isConnected(Context context) {
		return HttpUtils.isNetworkAvailable(context);
	}

	/**
	 * 回调可能不在主线程，Toast 放到主线程显示
	 */
	public static void showToast(final String toast, final Context context) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
			}
		});
	}

}
