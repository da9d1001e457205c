/*
 * Shows the settings layout under a title bar with a back arrow, and tapping the back area
 * finishes the activity. The soft keyboard is kept hidden when the screen opens.
 */
package com.ralsadex.cloud.client;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TTActivity extends BaseActivity implements View.OnClickListener {
	String TAG = "AffirmReplenishActivity";
	private LinearLayout llGoHome;
	private ImageView titleBack;
	private TextView titleTv;
	Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.seting_fragment);
		// SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the keyboard from opening by itself when the window
		// gets focus.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		init();
	}

	/** 初始化... */
	private void init() {
		llGoHome = (LinearLayout) findViewById(R.id.Linear_above_toHome);
		llGoHome.setOnClickListener(this);
		((View) llGoHome.getParent()).setVisibility(View.VISIBLE);
		titleBack = (ImageView) findViewById(R.id.titleBack);
		titleBack.setImageResource(R.drawable.back);
		titleTv = (TextView) findViewById(R.id.titleText);
		titleTv.setText(R.string.setings_title);
	}
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Linear_above_toHome:
			finish();
			break;

		default:
			break;
		}
	}
}
