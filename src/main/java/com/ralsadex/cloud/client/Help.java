/*
 * Static help screen: it loads the help layout, sets the shared title bar's text and back icon,
 * and closes when the title bar's home area is tapped.
 */
package com.ralsadex.cloud.client;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 
 * 帮助类
 * 
 */
public class Help extends Activity implements View.OnClickListener {
	private LinearLayout toHome;
	private TextView titleText;
	private ImageView titleBack;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_activity);
		init();
	}

	private void init() {
		toHome = (LinearLayout) findViewById(R.id.Linear_above_toHome);
		titleBack = (ImageView) findViewById(R.id.titleBack);
		titleText = (TextView) findViewById(R.id.titleText);

		toHome.setOnClickListener(this);
		titleText.setText(R.string.help);
		titleBack.setImageResource(R.drawable.back);
	}

	@Override
	public void onClick(View view) {
		// init registers only the home area, so any other id falls through to default.
		switch (view.getId()) {
		case R.id.Linear_above_toHome:
			finish();
			break;
		default:
			break;
		}
	}
}
