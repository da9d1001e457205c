/*
 * Shows commission detail records for the push-money id, shop and year-month passed in the
 * launching Intent. onCreate builds the views and adapter first, then sends one request. The
 * callback parses the response, replaces the contents of the list shared with the adapter and
 * refreshes it. A progress dialog covers the request and is dismissed on both success and error.
 */
package com.ralsadex.cloud.client;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.cloud.adapter.ShopPushMoneyDtlsAdapter;
import com.ralsadex.cloud.bean.ClientCommissionVo;
import com.ralsadex.cloud.network.ResponseHandler;
import com.ralsadex.cloud.util.MyDialog;
import com.ralsadex.cloud.util.RequestUtils;
import com.ralsadex.cloud.util.ResponseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 店员推送详情Activity
 */
public class ShopPushMoneyDetailsActivity extends Activity implements View.OnClickListener {

	private ImageView odBackIv;
	private TextView odTitleTv;
	private LinearLayout llGoHome;

	private ListView contrastDtsLv;
	/**
	 * Shared with the adapter built in init, so the callback changes this list in place and then
	 * notifies the adapter instead of setting a new one.
	 */
	private List<Object> orderEL = new ArrayList<Object>();
	private ShopPushMoneyDtlsAdapter conAdp;
	String siftStr = "all";
	ProgressDialog baseDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_push_money_detail_activity);

		// init must run before getData, because getData shows baseDialog and the callback uses
		// conAdp, and both are created in init.
		init();

		// If the caller did not put an extra, getStringExtra returns null, and that null is sent
		// in the request.
		String id = getIntent().getStringExtra("pushMoneyId");
		String shopId = getIntent().getStringExtra("shopId");
		String yearMonth = getIntent().getStringExtra("yearMonth");

		getData(id, shopId, yearMonth);
	}

	private void init() {
		odBackIv = (ImageView) findViewById(R.id.titleBack);
		odBackIv.setImageResource(R.drawable.back);
		odTitleTv = (TextView) findViewById(R.id.titleText);
		odTitleTv.setText(R.string.inventoryDetails);
		llGoHome = (LinearLayout) findViewById(R.id.Linear_above_toHome);
		contrastDtsLv = (ListView) findViewById(R.id.contrastDtsLv);
		llGoHome.setOnClickListener(this);
		conAdp = new ShopPushMoneyDtlsAdapter(this, orderEL);
		contrastDtsLv.setAdapter(conAdp);
		baseDialog = MyDialog.setNormalProgressDialog(this);
	}

	@SuppressLint("ResourceAsColor")
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.Linear_above_toHome:
			finish();
			break;
		}
	}

	private void getData(String pushMoneyId, String shopId, String yearMonth) {
		baseDialog.show();
		RequestUtils.shopPushMoneydetail(ShopPushMoneyDetailsActivity.this,
		    MyApplication.userId, pushMoneyId, shopId, yearMonth,
		    new ResponseHandler() {

			    public void onReceive(Object source, String response, Map<String, String> returnInfo) {
				    baseDialog.dismiss();
				    List<ClientCommissionVo> info = ResponseUtils
				        .parsingShopPushMoneyDetail(response);
				    // Clearing before adding makes a repeated request replace the rows rather than
				    // append to them, and an empty result leaves the list empty.
				    orderEL.clear();
				    orderEL.addAll(info);
				    conAdp.notifyDataSetChanged();
			    }

			    public void onError(Object source, Exception e) {
				    baseDialog.dismiss();
				    // The exception message is shown as the toast text, and the list keeps
				    // whatever rows it already had.
				    Toast.makeText(ShopPushMoneyDetailsActivity.this, e.getMessage(),
				        Toast.LENGTH_SHORT).show();
			    }
		    });
	}

}
