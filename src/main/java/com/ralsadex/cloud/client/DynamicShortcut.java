/*
 * Full-screen activity that shows the welcome image as its window background and also serves as a
 * launcher shortcut provider. When started with ACTION_CREATE_SHORTCUT, it returns as its result a
 * shortcut that reopens this class, then finishes; any other start just shows the background.
 */
package com.ralsadex.cloud.client;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.WindowManager;

/**
 * 欢迎类
 * 
 */
public class DynamicShortcut extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置主页全屏
		getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//加闪图
		getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.welcome));
		final String intentAction = getIntent().getAction();
		if (Intent.ACTION_CREATE_SHORTCUT.equals(intentAction))
			generateShortcut();
	}

	/**
	 * The shortcut's target names this same class, with the app name as label and a drawable
	 * resource as icon, and is returned with RESULT_OK.
	 */
	private void generateShortcut() {
		Intent shortcutIntent = new Intent();
		shortcutIntent.setClassName(this, getClass().getName());
		Intent intent = new Intent();
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
		Parcelable iconResource = Intent.ShortcutIconResource
				.fromContext(this, R.drawable.tcl_icon);
		intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
		setResult(RESULT_OK, intent);
		finish();
	}
}
