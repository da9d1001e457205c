/*
 * Shows an about screen. onCreate reads the app's own version name from the package manager, then
 * init binds the title bar and writes that name into the version text view. Tapping the back area
 * closes the activity.
 */
package com.ralsadex.cloud.client;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AboutSys extends Activity implements View.OnClickListener {
	private LinearLayout toHome;// 返回上一页按钮
	private ImageView titleBack;// 标题——返回
	private TextView titleText;// 标题
	private TextView versionDescTv;// 版本号
	private TextView appAboutTv;
	private String verName;// 版本名称

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutsys_activity);
		// If the package lookup fails, the stack trace is printed, verName stays null and the
		// version view gets null text instead of the activity crashing.
		try {
			PackageInfo packInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			verName = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// init has to run after the lookup because it reads verName.
		init();
	}

	// 初始化方法
	private void init() {
		toHome = (LinearLayout) findViewById(R.id.Linear_above_toHome);
		// 控件的标题
		titleBack = (ImageView) findViewById(R.id.titleBack);
		titleText = (TextView) findViewById(R.id.titleText);
		versionDescTv = (TextView) findViewById(R.id.versionDescTv);
		appAboutTv = (TextView) findViewById(R.id.appAboutTv);
		toHome.setOnClickListener(this);

		// 标题文字
		titleText.setText(R.string.aboutSys);
		titleBack.setImageResource(R.drawable.back);
		versionDescTv.setText(verName);

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		// 点击返回到首页
		case R.id.Linear_above_toHome:
			finish();
			break;

		default:
			break;
		}
	}

}
