/*
 * Detail screen for one target party and date that loads one of three record kinds into a single
 * list, chosen by the Intent's "type" extra. onCreate reads the extras and builds the views,
 * adapter and progress dialog in init, then calls the matching query. Each query shows the dialog,
 * appends the parsed records to listDetails and tells the adapter to redraw. The adapter also
 * receives the type. A result code of 2 from a started activity is passed back to this screen's
 * caller.
 */
package com.ralsadex.cloud.client;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.cloud.adapter.SalesProgressDetailsAdapter;
import com.ralsadex.cloud.bean.RmDetailsEntity;
import com.ralsadex.cloud.network.ResponseHandler;
import com.ralsadex.cloud.util.MyDialog;
import com.ralsadex.cloud.util.RequestUtils;
import com.ralsadex.cloud.util.ResponseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SalesProgressDetailsActivity extends BaseActivity implements OnClickListener {
	Context context;
	ProgressDialog baseDialog;
	TextView noTV;
	TextView title2TV;
	ListView listview;
	ProgressBar year_progress;
	ProgressBar month_progress;
	TextView year_tv;
	TextView month_tv;
	String targetPartyId;
	String date;
	private SalesProgressDetailsAdapter adapter;

	/**
	 * Shared with the adapter created in init. The query callbacks add to this same list, so
	 * notifyDataSetChanged is enough to show new rows.
	 */
	List<RmDetailsEntity> listDetails = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sales_progress_details_activity);
		// Must be set before init, which passes context to the progress dialog and the adapter.
		context = this;
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		targetPartyId = this.getIntent().getStringExtra("targetPartyId");
		date = this.getIntent().getStringExtra("date");
		init();
		// Only "sales", "retail" and "receipt" start a query; any other or missing type leaves the
		// list empty and makes no request. The receipt case first relabels noTV and title2TV.
		if ("sales".equals(this.getIntent().getStringExtra("type"))) {
			salesListDetails(targetPartyId, date);
		} else if ("retail".equals(this.getIntent().getStringExtra("type"))) {
			retailDetail(targetPartyId, date);
		} else if ("receipt".equals(this.getIntent().getStringExtra("type"))) {
			noTV.setText(R.string.conOderNo);
			title2TV.setText(R.string.conDate);
			receiptDetailListQuery(targetPartyId, date);
		}
	}

	private void init() {

		BackIv = (ImageView) this.findViewById(R.id.titleBack);
		BackIv.setImageResource(R.drawable.back);
		TitleTv = (TextView) this.findViewById(R.id.titleText);
		TitleTv.setText(R.string.details);
		llGoHome = (LinearLayout) this.findViewById(R.id.Linear_above_toHome);

		year_progress = (ProgressBar) this.findViewById(R.id.year_progress);
		month_progress = (ProgressBar) this.findViewById(R.id.month_progress);
		year_tv = (TextView) this.findViewById(R.id.year_tv);
		month_tv = (TextView) this.findViewById(R.id.month_tv);
		noTV = (TextView) this.findViewById(R.id.noTV);
		title2TV = (TextView) this.findViewById(R.id.title2TV);
		listview = (ListView) this.findViewById(R.id.list_view);
		// With a maximum of 10000, a progress of 5000 fills half the bar and 2500 fills a quarter.
		year_progress.setMax(10000);
		month_progress.setMax(10000);
		baseDialog = MyDialog.setNormalProgressDialog(context);
		adapter = new SalesProgressDetailsAdapter(context, listDetails, getIntent().getStringExtra("type"));
		listview.setAdapter(adapter);
		llGoHome.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Linear_above_toHome:
			finish();
			break;

		default:
			break;
		}
	}

	public void salesListDetails(String targetPartyId, String date) {
		baseDialog.show();
		RequestUtils.salesListQuery(context, MyApplication.userId, date, targetPartyId,
				new ResponseHandler() {

					@Override
					public void onReceive(Object source, String response, Map<String, String> headers) {
						baseDialog.dismiss();
						// Records are appended, not replaced. onCreate runs a single query, so the
						// list starts empty and holds only this response.
						listDetails.addAll(ResponseUtils.getSalesList(response));
						adapter.notifyDataSetChanged();
					}

					@Override
					public void onError(Object source, Exception e) {
						baseDialog.dismiss();
						// On failure the list keeps whatever it held, which on first load is
						// nothing, and the exception message appears as a toast.
						Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
	}

	private void retailDetail(String targetPartyId, String date) {
		baseDialog.show();
		RequestUtils.retailListQuery(SalesProgressDetailsActivity.this, MyApplication.userId, date, targetPartyId,
				new ResponseHandler() {

					@Override
					public void onReceive(Object source, String response, Map<String, String> headers) {
						baseDialog.dismiss();
						listDetails.addAll(ResponseUtils.getRetailDetailList(response));
						adapter.notifyDataSetChanged();
					}

					@Override
					public void onError(Object source, Exception e) {
						baseDialog.dismiss();
						Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
	}

	private void receiptDetailListQuery(String targetPartyId, String date) {
		baseDialog.show();
		RequestUtils.receiptDetailListQuery(context, MyApplication.userId, date, targetPartyId,
				new ResponseHandler() {

					@Override
					public void onReceive(Object source, String response, Map<String, String> headers) {
						baseDialog.dismiss();
						listDetails.addAll(ResponseUtils.getReceiptList(response));
						adapter.notifyDataSetChanged();
					}

					@Override
					public void onError(Object source, Exception e) {
						baseDialog.dismiss();
						Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result code of 2 is forwarded to this screen's own caller and the screen closes,
		// whatever the request code.
		if (resultCode == 2) {
			setResult(2);
			finish();
		}
	}
}
