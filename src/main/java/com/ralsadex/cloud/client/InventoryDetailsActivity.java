/*
 * Shows the inventory detail rows for one product at one facility, both read from the launching
 * intent. onCreate fixes portrait mode, wires the list to its adapter, then requests the data; the
 * reply is parsed and its items replace the adapter's list. A progress dialog covers the request,
 * and an error is shown as a toast.
 */
package com.ralsadex.cloud.client;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.cloud.adapter.InventoryDtlsAdapter;
import com.ralsadex.cloud.bean.ClientInventoryDetailsInfo;
import com.ralsadex.cloud.network.ResponseHandler;
import com.ralsadex.cloud.util.MyDialog;
import com.ralsadex.cloud.util.RequestUtils;
import com.ralsadex.cloud.util.ResponseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InventoryDetailsActivity extends Activity implements
		OnClickListener {
	private ImageView odBackIv;// back
	private LinearLayout llGoHome;// home
	private TextView odTitleTv;// title
	private ListView contrastDtsLv;// list
	private InventoryDtlsAdapter conAdp;
	/**
	 * Adapter data source; typed as Object, so it takes whatever the parsed info returns as its
	 * item list.
	 */
	private List<Object> orderEL = new ArrayList<Object>();
	ProgressDialog baseDialog;
	String siftStr = "all";
	private ClientInventoryDetailsInfo info;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_scheduling_activity);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		init();
		String productId = getIntent().getStringExtra("productId");
		String facilityId = getIntent().getStringExtra("facilityId");

		getData(productId,facilityId);
	}

	private void init() {
		odBackIv = (ImageView) findViewById(R.id.titleBack);
		odBackIv.setImageResource(R.drawable.back);
		odTitleTv = (TextView) findViewById(R.id.titleText);
		odTitleTv.setText(R.string.inventoryDetails);
		llGoHome = (LinearLayout) findViewById(R.id.Linear_above_toHome);
		contrastDtsLv = (ListView) findViewById(R.id.drLv);
		llGoHome.setOnClickListener(this);
		conAdp = new InventoryDtlsAdapter(this, orderEL);
		contrastDtsLv.setAdapter(conAdp);
		// The progress dialog is made in init, so init must run before getData shows it.
		baseDialog = MyDialog.setNormalProgressDialog(this);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.Linear_above_toHome:
			finish();
			break;
		}
	}

	/**
	 * The ids pass straight through to the request; a missing extra arrives here as null.
	 */
	private void getData(String productId,String facilityId) {
		baseDialog.show();
		RequestUtils.inventoryDtls(this, MyApplication.userId, productId,facilityId,
				new ResponseHandler() {
					@Override
					public void onReceive(Object source, String response,
							Map<String, String> returnInfo) {
						baseDialog.dismiss();
						info = ResponseUtils.parsingInverterDetailInfo(response);
						// The list is cleared before the new items are added, so a repeat reply
						// replaces the rows rather than adding to them.
						orderEL.clear();
						orderEL.addAll(info.getInventoryItemList());
						conAdp.notifyDataSetChanged();
					}

					@Override
					public void onError(Object source, Exception e) {
						// The dialog is dismissed on both paths, so it never stays up after a
						// reply or a failure.
						baseDialog.dismiss();
						Toast.makeText(InventoryDetailsActivity.this,
								e.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
	}
}
