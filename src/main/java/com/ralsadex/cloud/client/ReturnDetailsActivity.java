/*
 * Shows a list through ReturnDetailAdapter and closes when its button is pressed.
 */
package com.ralsadex.cloud.client;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;

import com.ralsadex.cloud.adapter.ReturnDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReturnDetailsActivity extends Activity implements OnClickListener {

	private ListView reLv;
	private Button rdBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.returndetails_activity);
		init();
	}

	private void init() {
		rdBtn = (Button) findViewById(R.id.rdBtn);
		reLv = (ListView) findViewById(R.id.reLv);

		rdBtn.setOnClickListener(this);
		
		//模拟adapter数据
		List<String> list = new ArrayList<String>();
		// Seven identical "200" strings are added, so the list shows seven rows; nothing is loaded
		// from the network.
		list.add("200");
		list.add("200");
		list.add("200");
		list.add("200");
		list.add("200");
		list.add("200");
		list.add("200");
		
		//adapter实现
		ReturnDetailAdapter adapter = new ReturnDetailAdapter(this, list);
		reLv.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		// rdBtn is the only view given this listener, so its id is the only case handled.
		switch (v.getId()) {
		case R.id.rdBtn:
			finish();
			break;
		}
	}

}
