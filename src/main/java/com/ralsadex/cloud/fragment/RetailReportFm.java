/*
 * Shows a searchable list of shops for a retail report, where tapping a shop opens
 * DelayReportActivity with that shop's id and name. The constructor registers a refresh receiver
 * on the given activity and starts the first fetch before any view exists. Each fetch replaces the
 * contents of shopList, the same list the adapter was built over, so the adapter only needs
 * notifyDataSetChanged. The search button fetches by the typed name, and pull-to-refresh or a
 * broadcast on ACTION fetches the full list again.
 */
package com.ralsadex.cloud.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.ralsadex.cloud.adapter.RetailReportLvAdapter;
import com.ralsadex.cloud.bean.ClientShopVo;
import com.ralsadex.cloud.client.DelayReportActivity;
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

@SuppressLint("ValidFragment")
public class RetailReportFm extends BaseListFragment implements View.OnClickListener{
	String tag = "RetailReportFm";
	private ImageButton siftBtn;
	private List<ClientShopVo> shopList = new ArrayList<ClientShopVo>();
	private List<ClientShopVo> shopVoList = new ArrayList<ClientShopVo>();
	private RetailReportLvAdapter retailReportAdapter;
	private Boolean isload = true;
	ProgressDialog baseDialog;
	public final static String ACTION = "com.ralsadex.cloud.client.RetailReportFm.refresh";
	private RefreshData receiver;
	EditText shopEt;
	private Handler mHandler = new Handler() {
		@SuppressLint("ValidFragment")
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				retailReportAdapter.appendToList(shopList);
				break;
			}
			onLoad();
		};
	};


	/**
	 * 引用当前活动
	 */
	public Activity mActivity;

	/**
	 * Starts the first fetch here (the refresh receiver listens on the passed activity from onCreate),
	 * before any view exists; the result only fills shopList and the adapter.
	 */
	public RetailReportFm(Activity activity, String name) {
		this.mActivity = activity;

		baseDialog = MyDialog.setNormalProgressDialog(mActivity);
		// The adapter holds this exact list instance, so shopList must be changed in place
		// (clear/addAll), never reassigned, or the list view stops seeing updates.
		retailReportAdapter = new RetailReportLvAdapter(mActivity, shopList);
		if (receiver == null) {
			// 实例化接收器
			receiver = new RefreshData();
			// 注册广播
			listenForRefresh(activity, receiver, ACTION);

		}
		isload = true;
		// An empty name asks for the unfiltered list for the current user.
		getShopList("");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		mInflater = inflater;
		view = inflater.inflate(R.layout.retail_report_frament, null);
		listview = (XListView) view.findViewById(R.id.list_view);
		siftBtn = (ImageButton) view.findViewById(R.id.rrDialogBtn);
		siftBtn.setOnClickListener(this);
		// Only pull-to-refresh is enabled here, because every request returns a full list rather
		// than a page.
		listview.setPullLoadEnable(false);
		listview.setPullRefreshEnable(true);
		listview.setXListViewListener(this);
		listview.setAdapter(retailReportAdapter);
		listview.setOnItemClickListener(new LvItemListener());
		shopEt=(EditText) view.findViewById(R.id.rrDialogEt);
		return view;
	}

	@Override
	public void onRefresh() {
		onLoad();
	getShopList("");
	}

	@Override
	public void onLoadMore() {
		onLoad(0);
	}

	private void getShopList(String shopName) {
		// The dialog stays up until either onReceive or onError dismisses it.
		baseDialog.show();

		RequestUtils.getShopList(mActivity, 
				MyApplication.userId, shopName,
				new ResponseHandler() {

					@Override
					public void onReceive(Object source, String response,
							Map<String, String> returnInfo) {
						baseDialog.dismiss();
						// Clearing and notifying before parsing replaces the previous contents,
						// including earlier search results, instead of appending to them.
						shopList.clear();
						retailReportAdapter.notifyDataSetChanged();
						// shopVoList only carries the parsed result long enough to copy it into
						// the adapter's list.
						shopVoList = ResponseUtils.getShopList(response);
						shopList.addAll(shopVoList);
						retailReportAdapter.notifyDataSetChanged();

					}

					@Override
					public void onError(Object source, Exception error) {
						baseDialog.dismiss();
						Toast.makeText(mActivity, error.getMessage(),
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
	

		case R.id.rrDialogBtn:
			// Concatenating "" turns the Editable into a String, and a blank or whitespace-only
			// name shows a prompt and sends no request.
			String name = shopEt.getText() + "";
			name = name.trim();
			if (name.length() == 0) {
				Toast.makeText(mActivity, "请输入门店名称", Toast.LENGTH_LONG).show();
			} else {
		getShopList(name);
			}

			break;
		}
	
	}

	class LvItemListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent=new Intent(mActivity, DelayReportActivity.class);
			// The list positions are one ahead of shopList indices, so row position 1 reads
			// shopList index 0.
			String shopId=shopList.get(position-1).getShopId();
			String shopName=shopList.get(position-1).getShopName();
			intent.putExtra("shopId", shopId);
			intent.putExtra("shopName", shopName);
			startActivity(intent);
		}

	}

	public class RefreshData extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			System.out.println("上报 -------------------RefreshData");
			// The list is emptied at once so old rows are not shown while the new request is
			// pending.
			shopList.clear();
			retailReportAdapter.notifyDataSetChanged();
			getShopList("");
		}
	}
}
