/*
 * Screen with a "查看物流" title, a back image and a list view; tapping the Linear_above_toHome layout
 * finishes it. init runs once from onCreate.
 */
package com.ralsadex.cloud.client;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsadex.cloud.adapter.LookLogisticsAdapter;

public class LookLogisticsActivity extends BaseActivity implements
		View.OnClickListener {

	private LinearLayout llGoHome;
	
	String tag = "DelayReportActivity";
	private TextView titleText;

	private ImageView drBackBtn;

	private LookLogisticsAdapter drAdapter;

	private ListView drLv;

	int lastX;
	int lastY;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.look_logistics_activity);

		init();
	}

	/**
	 * Must run after setContentView, because each findViewById here looks up a view from
	 * look_logistics_activity.
	 */
	private void init() {
		drBackBtn = (ImageView) findViewById(R.id.titleBack);
		drBackBtn.setImageResource(R.drawable.back);
		titleText = (TextView) findViewById(R.id.titleText);
		titleText.setText("查看物流");

		llGoHome = (LinearLayout) findViewById(R.id.Linear_above_toHome);

		drLv = (ListView) findViewById(R.id.drLv);
		drLv.setAdapter(drAdapter);
		llGoHome.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Linear_above_toHome:
			finish();
			break;
		}
	}

}
