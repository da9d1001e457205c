/*
 * Paged list of one day's product report for a shop, taken from the "reportDate" and "shopId"
 * extras. Each request asks for records firstRec to endRec, starting with 1 to 12. A full page of
 * 12 is appended, the window moves forward by 12 and isLoad is set, so the next idle scroll that
 * reaches the footer fetches the next page. A short page, an empty page or an error shows the "no
 * more" footer and clears isLoad, which ends paging.
 */
package com.ralsadex.cloud.client;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.cloud.adapter.OneDayHistoryDtsAdapter;
import com.ralsadex.cloud.bean.ClientReportProductInfo;
import com.ralsadex.cloud.bean.ClientReportProductItem;
import com.ralsadex.cloud.network.ResponseHandler;
import com.ralsadex.cloud.util.RequestUtils;
import com.ralsadex.cloud.util.ResponseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OneDayHistoryDts extends BaseActivity implements View.OnClickListener,
		AbsListView.OnScrollListener {

	private LinearLayout llGoHome;

	private TextView titleText;

	private TextView qtyTv1;

	private ImageView hdBackBtn;

	private ListView hdLv;

	private OneDayHistoryDtsAdapter hdAdapter;

	private RelativeLayout hdRel;

	private View view_load;

	private TextView tv_loading;

	private ProgressBar progressBar;

	/**
	 * Backing list shared with hdAdapter; each page is appended to it and nothing is replaced.
	 */
	private List<ClientReportProductItem> adapList = new ArrayList<ClientReportProductItem>();

	Context context;

	String beginDate = "";

	String endDate = "";
	
	/**
	 * True only after a full page has arrived; onScrollStateChanged requests more only while it is
	 * set.
	 */
	boolean isLoad = false;

	/**
	 * Inclusive record window, advanced by addData: 1-12, then 13-24, then 25-36.
	 */
	int firstRec = 1;
	int endRec = 12;
	String reportDate;
	String shopId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oneday_historydetail_activity);
		context = this;
		init();
		reportDate = getIntent().getStringExtra("reportDate");
		shopId = getIntent().getStringExtra("shopId");
		// The extras are read after init; this first request is always sent, whatever isLoad
		// holds.
		RetailHistoryDetailsList(shopId, reportDate, firstRec, endRec);
	}


	private void init() {
		hdBackBtn = (ImageView) findViewById(R.id.titleBack);
		hdBackBtn.setImageResource(R.drawable.back);
		titleText = (TextView) findViewById(R.id.titleText);
		llGoHome = (LinearLayout) findViewById(R.id.Linear_above_toHome);

		titleText.setText(R.string.historyDts);
		llGoHome.setOnClickListener(this);

		hdLv = (ListView) findViewById(R.id.hdLv);
		hdAdapter = new OneDayHistoryDtsAdapter(this, adapList);
		hdLv.setAdapter(hdAdapter);

		hdRel = (RelativeLayout) findViewById(R.id.reportHisRel);
		hdRel.setVisibility(View.VISIBLE);
		qtyTv1 = (TextView) findViewById(R.id.qtyTv1);
		qtyTv1.setTextColor(Color.parseColor("#f57209"));
		qtyTv1.setText("");
		
		view_load = getLayoutInflater()
				.inflate(R.layout.listview_foot_loading, null);
		tv_loading = (TextView) view_load.findViewById(R.id.tv_loading);
		progressBar = (ProgressBar) view_load.findViewById(R.id.progress);
		progressBar.setVisibility(View.GONE);
		hdLv.setOnScrollListener(this);
		// The footer is the list's last row, so getLastVisiblePosition reaches getCount() - 1 only
		// when the footer is on screen.
		hdLv.addFooterView(view_load);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Linear_above_toHome:
			finish();
			break;
		}
	}

	private void RetailHistoryDetailsList(String shopId, String date, int firstRec, int endRec) {
		// baseDialog is not declared in this class, so it is inherited from BaseActivity.
		baseDialog.show();
		progressBar.setVisibility(View.VISIBLE);
		tv_loading.setText(getString(R.string.xlistview_header_hint_loading));

		RequestUtils.queryProductReportDetail(context, MyApplication.userId,
				shopId, date, firstRec, endRec, new ResponseHandler() {

					@Override
					public void onReceive(Object req, String body, Map data) {
						baseDialog.dismiss();
						ClientReportProductInfo info = ResponseUtils
								.parsingReportProductDetails(body);
						// The quantity text is replaced with each page's value.
						qtyTv1.setText(info.getQty());
						List<ClientReportProductItem> list = info.getItemList();

						// An empty page shows a toast on the first request and also on a later
						// page when the total is an exact multiple of 12.
						if (list.size() > 0) {
							addData(list);
						} else {
							tv_loading.setText(getString(R.string.xlistview_footer_hint_nomore));
							progressBar.setVisibility(View.GONE);
							isLoad = false;
							Toast.makeText(OneDayHistoryDts.this, "没有查到数据！",
									Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onError(Object req, Exception error) {
						baseDialog.dismiss();
						tv_loading.setText(getString(R.string.xlistview_footer_hint_nomore));
						progressBar.setVisibility(View.GONE);
						isLoad = false;
						Toast.makeText(OneDayHistoryDts.this, error.getMessage(),
								Toast.LENGTH_SHORT).show();

					}
				});

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// 判断滚动到底部
			if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
				if(isLoad){
					RetailHistoryDetailsList(shopId, reportDate, firstRec, endRec);
				}
			}
		}
	}
	
	public void addData(List<? extends ClientReportProductItem> list) {
		adapList.addAll(list);
		hdAdapter.notifyDataSetChanged();
		// 12 matches the window size. For example, 12 items move the window from 1-12 to 13-24,
		// while 7 items show "no more" and stop paging.
		if (list.size() < 12) {
			tv_loading.setText(getString(R.string.xlistview_footer_hint_nomore));
			progressBar.setVisibility(View.GONE);
			isLoad = false;
		} else {
			// Uses the old endRec before raising it: 12 gives firstRec 13, then endRec 24.
			firstRec = endRec + 1;
			endRec = endRec + 12;
			isLoad = true;
		}
	}

}
