/*
 * Base for the app's screens. onCreate builds a progress dialog through MyDialog. The protected
 * header-view fields are left unset here for subclasses to assign.
 */
package com.ralsadex.cloud.client;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.cloud.util.MyDialog;

/**
 * Activity 基类
 * 
 */
public class BaseActivity extends Activity {

	protected ProgressDialog baseDialog;// 加载框
	protected ImageView BackIv;// 返回
	protected TextView TitleTv;// 标题
	protected LinearLayout llGoHome;// 主页

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseDialog = MyDialog.setNormalProgressDialog(this);
	}

	/**
	 * 字符串是否为空
	 */
	public static boolean strIsEnmpty(String str) {
		// Only null and a zero-length string count as empty; a string of spaces returns false.
		return str == null || str.length() == 0;
	}

}
