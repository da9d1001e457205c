/*
 * Landscape detail view of one customer's rebate over a time range. onCreate forces landscape and
 * builds the list and its adapter in init. It then fills a ClientCustomerBackProfitDetailItem from
 * the Intent extras and the current user id and passes it to getData. The response is parsed into
 * one summary object, which is placed in orderEL followed by its item list; orderEL is the list
 * the adapter displays.
 */
package com.ralsadex.cloud.client;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.cloud.adapter.SenderRebateDtlsAdapter;
import com.ralsadex.cloud.bean.ClientBackProfitDetailInfo;
import com.ralsadex.cloud.bean.ClientCustomerBackProfitDetailItem;
import com.ralsadex.cloud.network.ResponseHandler;
import com.ralsadex.cloud.util.MyDialog;
import com.ralsadex.cloud.util.RequestUtils;
import com.ralsadex.cloud.util.ResponseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SenderRebateDetailsActivity extends Activity implements OnClickListener {
	private ImageView odBackIv;
	private TextView odTitleTv;
	private LinearLayout llGoHome;

	private ListView contrastDtsLv;

	private SenderRebateDtlsAdapter conAdp;

	Activity mActivity;

	/**
	 * Holds mixed types. Index 0 is the parsed summary and the following entries are its items, so
	 * a summary with three items gives four rows.
	 */
	private List<Object> orderEL = new ArrayList<Object>();

	Button beginBtn, endBtn;
	String beginTime, endTime;

	private LinearLayout huiKuanLL;

	private LinearLayout tiTuiKLL;

	private ClientBackProfitDetailInfo info;

	String siftStr = "all";

	ProgressDialog baseDialog;
	
	ClientCustomerBackProfitDetailItem item = new ClientCustomerBackProfitDetailItem();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sender_rebate_dts_activity);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		mActivity = this;

		// init runs before the extras are read into item. It reads beginSum and endSum itself for
		// the adapter, while the time range and customer id go only into the request.
		init();
		
		String custId = getIntent().getStringExtra("customId");
		beginTime = getIntent().getStringExtra("beginTime");
		endTime = getIntent().getStringExtra("endTime");
		
		item.setUserId(MyApplication.userId);
		item.setCustomerId(custId);
		item.setBeginTime(beginTime);
		item.setEndTime(endTime);
		
		getData(item);

	}

	private void init() {

		odBackIv = (ImageView) this.findViewById(R.id.titleBack);
		odBackIv.setImageResource(R.drawable.back);
		odTitleTv = (TextView) this.findViewById(R.id.titleText);
		odTitleTv.setText("补差返利详细");
		llGoHome = (LinearLayout) this.findViewById(R.id.Linear_above_toHome);

		contrastDtsLv = (ListView) this.findViewById(R.id.contrastDtsLv);

		huiKuanLL = (LinearLayout) this.findViewById(R.id.huiKuanL1);
		tiTuiKLL = (LinearLayout) this.findViewById(R.id.huiKuanL2);
		llGoHome.setOnClickListener(this);

		String beginSum = getIntent().getStringExtra("beginSum");
		String endSum = getIntent().getStringExtra("endSum");
		conAdp = new SenderRebateDtlsAdapter(this, orderEL, beginSum, endSum);
		contrastDtsLv.setAdapter(conAdp);
		
		baseDialog = MyDialog.setNormalProgressDialog(this);

	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.Linear_above_toHome:
			finish();
			break;

		case R.id.popBackMTv:
			// Reverses the detail layout: shows huiKuanLL, hides tiTuiKLL, empties the rows and
			// switches the screen back to portrait.
			huiKuanLL.setVisibility(View.VISIBLE);
			tiTuiKLL.setVisibility(View.GONE);
			orderEL.clear();
			conAdp.notifyDataSetChanged();
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			break;

		default:
			break;
		}
	}

	private void getData(ClientCustomerBackProfitDetailItem item) {
		baseDialog.show();
		RequestUtils.getBackProfitDetailInfo(this, item, new ResponseHandler() {

			@Override
			public void onReceive(Object source,String response, Map<String, String> headers) {
				baseDialog.dismiss();
				info = ResponseUtils.parsingBackProfitDetail(response);
				// Clearing first means a repeated response replaces the rows instead of adding to
				// them.
				orderEL.clear();
				// the summary comes first, followed by its item rows
				orderEL.add(info);
				// getItemList must return a list, since addAll throws NullPointerException when
				// given null.
				orderEL.addAll(info.getItemList());
				conAdp.notifyDataSetChanged();
			}

			@Override
			public void onError(Object source, Exception e) {
				baseDialog.dismiss();
				// On failure the rows stay as they were and the message appears as a toast.
				Toast.makeText(SenderRebateDetailsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
		
	}
	
}
