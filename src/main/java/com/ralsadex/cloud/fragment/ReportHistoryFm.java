/*
 * Shows ClientShopReportVo records from RequestUtils.shopRetailHistoryList for the current user,
 * filtered by shop name, plus a qty total shown in qtyTv1. The constructor already sends an
 * unfiltered request, so a reply can arrive before the view exists. Pull-to-refresh and the query
 * button repeat the request with the typed name, and an ACTION broadcast repeats it with an empty
 * name. Each reply replaces reportList as a whole, so there is no paging.
 */
package com.ralsadex.cloud.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.cloud.adapter.ReportHisLvAdapter;
import com.ralsadex.cloud.bean.ClientShopReportVo;
import com.ralsadex.cloud.client.MyApplication;
import com.ralsadex.cloud.client.R;
import com.ralsadex.cloud.network.ResponseHandler;
import com.ralsadex.cloud.util.MyDialog;
import com.ralsadex.cloud.util.RequestUtils;
import com.ralsadex.cloud.util.ResponseUtils;
import com.ralsadex.cloud.widget.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The fragment takes the Activity as a constructor argument, which the ValidFragment lint check
 * flags.
 */
@SuppressLint("ValidFragment")
public class ReportHistoryFm extends BaseListFragment implements OnClickListener {
	String tag="ReportHistoryFm";
	private List<ClientShopReportVo> reportList=new ArrayList<ClientShopReportVo>();
	private ReportHisLvAdapter reportHisAda;
	public Activity mActivity;
	private Dialog dialog = null;
	private RelativeLayout reportHisRel;
	EditText shopNameEt;
	private ImageButton queryBtn;
	private TextView  qtyTv1;
	/**
	 * Kept in a field so onCreateView can show a total that arrived before the view was built.
	 */
	private String qty = "";
	ProgressDialog baseDialog;
	private Boolean isload = true;
	private RefreshData receiver;
	public static final String ACTION = "com.ralsadex.cloud.client.ReportHistoryFm.refresh";
	public ReportHistoryFm(Activity activity, String name) {
		mActivity = activity;
		baseDialog = MyDialog.setNormalProgressDialog(mActivity);
		reportHisAda = new ReportHisLvAdapter(mActivity, reportList);
		if (receiver == null) {
			receiver = new RefreshData();
			listenForRefresh(mActivity, receiver, ACTION);
		}
		reportList.clear();
		getReportList("");
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The base class's return value is ignored here, so the layout is inflated and bound on
		// every call.
		super.onCreateView(inflater, container, savedInstanceState);
		mInflater = inflater;
		view = inflater.inflate(R.layout.reporthistory_frament, null);
		listview = (XListView) view.findViewById(R.id.reportHisLv);
		reportHisRel = (RelativeLayout) view.findViewById(R.id.reportHisRel);
		shopNameEt=(EditText)view.findViewById(R.id.shopNameEt);
		queryBtn=(ImageButton)view.findViewById(R.id.queryBtn);
		reportHisRel.setVisibility(View.VISIBLE);
		qtyTv1 = (TextView)view.findViewById(R.id.qtyTv1);
		qtyTv1.setTextColor(Color.parseColor("#f57209"));// 设置库存颜色
		qtyTv1.setText(qty);
		listview.setPullLoadEnable(false);
		listview.setPullRefreshEnable(true);
		listview.setXListViewListener(this);
		queryBtn.setOnClickListener(this);
		listview.setAdapter(reportHisAda);
		return view;
	}

	@Override
	public void onRefresh() {// 来自XL的刷新监听
		onLoad();
		reportList.clear();
		reportHisAda.notifyDataSetChanged();//更新
		// The typed text is sent without trimming, unlike the search in PushMoneyQueryFragment.
		getReportList(""+shopNameEt.getText());
	}
	@Override
	public void onLoadMore() {
		// Each reply carries the whole list, so load-more only closes the footer.
		onLoad(0);
	}
	
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				reportHisAda.appendToList(reportList);
				break;
			default:
				break;
			}
			onLoad();
		}
	};
	
	/**
	 *根据门店名称查询上报历史列表
	 */
	private void getReportList(String shopName) {
		baseDialog.show();
		RequestUtils.shopRetailHistoryList(mActivity,MyApplication.userId,shopName,
				new ResponseHandler() {
					@Override
					public void onReceive(Object source, String result,
							Map<String, String> map) {
						baseDialog.dismiss();
						// Cleared again here because the broadcast path does not clear before
						// requesting, and a reply must replace the list rather than extend it.
						reportList.clear();
						Log.i("上报数据","--------------------------------->"+result);
						reportList.addAll(ResponseUtils.getReportList(result).getVoList());
						reportHisAda.notifyDataSetChanged();
						// The result is parsed a second time just to read the total.
						qty =ResponseUtils.getReportList(result).getQty();
						// A reply to the constructor's request can come before onCreateView, which
						// then shows qty.
						if (qtyTv1 != null)
							qtyTv1.setText(qty);
					}
					@Override
					public void onError(Object source, Exception e) {
						baseDialog.dismiss();
						Toast.makeText(mActivity, e.getMessage(),
								Toast.LENGTH_SHORT).show();// 提示异常信息
					}
				});
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.queryBtn:
					reportList.clear();
					getReportList(""+shopNameEt.getText());
			break;
		default:
			break;
		}
	}
	
	/**
	 * Reloads with an empty shop name whatever the search field holds, while the field keeps its
	 * text.
	 */
	public class RefreshData extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			System.out.println("上报历史-------------------RefreshData");
			getReportList("");//刷新数据
		}
	}
}
