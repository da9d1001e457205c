/*
 * Displays the return-work layout with one button, the only view given a click listener. Pressing
 * it calls finish() and closes the screen.
 */
package com.ralsadex.cloud.client;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

public class ReturnWorkActivity extends Activity implements OnClickListener {

	private Button rwBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.returnwork_activity);
		init();
	}

	private void init() {
		rwBtn = (Button) findViewById(R.id.rwBtn);
		rwBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rwBtn:
			finish();
			break;
		}
	}

}
