/*
 * Base activity that adds defaultFinish: closing with the platform fade animations.
 */
package com.ralsadex.cloud.ui.base;

import android.support.v4.app.FragmentActivity;

/**
 * FragmentActivity 基类
 * 
 */
public class BaseFragmentActivity extends FragmentActivity {

	/**
	 * 默认的退出方式：关闭页面并淡出
	 */
	public void defaultFinish() {
		// super.finish skips any finish override in a subclass.
		super.finish();
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

}
