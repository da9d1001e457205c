/*
 * Shows the technical support layout under a title bar with a back arrow, and tapping the back
 * area finishes the activity.
 */
package com.ralsadex.cloud.client;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 设置技术支持activity
 *
 */
public class TechnicalSup extends Activity implements View.OnClickListener{
													  
	private LinearLayout toHome;
	private ImageView titleBack;
	private TextView titleText;
	
	/**
	 * 创建Activity对象
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.technicalsup_activity);

		// init must follow setContentView, because findViewById searches the layout set there.
		init();
	}
	
	/**
	 * Looks up the title bar views, sets the title text and back icon, and registers this activity
	 * as the click listener that onClick handles.
	 */
	private void init() {
		toHome = (LinearLayout) findViewById(R.id.Linear_above_toHome);
		titleBack = (ImageView) findViewById(R.id.titleBack);
		titleText= (TextView) findViewById(R.id.titleText);
		toHome.setOnClickListener(this);
		titleText.setText(R.string.technicalSup);
		titleBack.setImageResource(R.drawable.back);
	}

	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.Linear_above_toHome:

			finish();
			break;
		 
		}
	}
}
