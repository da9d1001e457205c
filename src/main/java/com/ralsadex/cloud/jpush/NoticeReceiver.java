/*
 * Turns the notification-open broadcast into one activity start; the login flag in MyApplication
 * picks the target.
 */
package com.ralsadex.cloud.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralsadex.cloud.client.LoginActivity;
import com.ralsadex.cloud.client.MainActivity;
import com.ralsadex.cloud.client.MyApplication;

/**
 * 推送通知被点开时由推送SDK调用：已登录打开主页，否则先打开登录页，
 * 带上 notice=true 和推送的附加信息，主页据此打开通知标签页
 */
public class NoticeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent i = new Intent(context, MyApplication.loginOrout ? MainActivity.class
				: LoginActivity.class);
		if (intent.getExtras() != null) {
			// Extras are copied first, so notice=true overrides any extra of that name.
			i.putExtras(intent.getExtras());
		}
		i.putExtra("notice", true);
		// NEW_TASK is needed to start an activity from a receiver's context; CLEAR_TOP brings back
		// a running instance and closes those above it.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(i);
	}
}
