/*
 * Shows a paged list of ResOrderHeaderApplyEntity rows from RequestUtils.getBigCaseList, filtered
 * by a customer string. The search button, pull-to-refresh and the RefreshData broadcast each
 * clear the list, reset the window to rows 1–12 and query again. addData appends each page and
 * moves the firstRec/endRec window forward by 12 only when a full page arrives. A short or empty
 * page sets isload false, which stops onLoadMore from sending more requests.
 */
package com.ralsadex.cloud.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import com.ralsadex.cloud.adapter.BigCaseAdapter;
import com.ralsadex.cloud.bean.ResOrderHeaderApplyEntity;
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

public class BigCaseFragment extends BaseListFragment implements View.OnClickListener{
	   String tag = "BigCaseFragment";
	   private BigCaseAdapter bigCaseAdapter;
	   private List<ResOrderHeaderApplyEntity> resOrderHeadList = new ArrayList<ResOrderHeaderApplyEntity>();
	   protected View view;
	   /**
	    * firstRec and endRec are the 1-based inclusive row window for the next request, 12 rows
	    * wide.
	    */
	   private int firstRec = 1;
	   private int endRec = 12;
	   /**
	    * True while more pages may exist. It gates onLoadMore and also decides whether a broadcast
	    * without the "RefreshData" extra reloads the list.
	    */
	   boolean isload = true; 
	   public  Activity mActivity;
	   /**
	    * The filter sent with every request: the trimmed search text, or "" after a broadcast
	    * reload.
	    */
	   String customer = "";
	   ProgressDialog baseDialog;
	   public static final String ACTION="com.ralsadex.cloud.client.BigCaseFragment.refresh";//訂單查詢扭轉廣播
	   private RefreshData receiver;
	   LayoutInflater mInflater;
	   private EditText costsumerSearchEt;
	   private ImageButton searchBtn;
	
	   public BigCaseFragment(){
		   
	   }
	
	/**
	 * The receiver listens on the given activity while the fragment is created. The no-arg constructor leaves the activity,
	 * dialog and adapter null.
	 */
	public BigCaseFragment(Activity activity){
		mActivity = activity;
		baseDialog=MyDialog.setNormalProgressDialog(mActivity);
		bigCaseAdapter= new BigCaseAdapter(mActivity,resOrderHeadList);
		if(receiver==null){
			receiver = new RefreshData();
			listenForRefresh(mActivity, receiver, ACTION);
		}
	}
	
	private void queryBigCaseOrder(String customer){
		baseDialog.show();
		// The window is read from the fields and is moved only by addData, so the same request is
		// repeated until a full page succeeds.
		RequestUtils.getBigCaseList(mActivity, MyApplication.userId,  customer,firstRec, endRec, new ResponseHandler() {
			
			@Override
			public void onReceive(Object source, String response, Map<String, String> returnInfo) {
				baseDialog.dismiss();
				System.out.println("STATE-->" + response);
				Log.i("queryBigCaseOrder", "-------------------->" + response);
				List<ResOrderHeaderApplyEntity>  OrderHeadList = ResponseUtils.getBigCaseList(response);
				// An empty page ends paging without moving the window.
				if (OrderHeadList.size()>0) {
					isload=true;
					addData(OrderHeadList);
				}else {
					isload=false;
					onLoad(0);
				}
			}
			
			@Override
			public void onError(Object source, Exception e) {
				// Only the dialog is closed, so isload and the window stay as they were and the
				// next pull retries the same rows.
				baseDialog.dismiss();
			}
		});
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = super.onCreateView(inflater, container, savedInstanceState);	
		mInflater = inflater;	
		// The base class's result is replaced, so the layout is inflated and wired on every call.
		view = inflater.inflate(R.layout.bigcase_query_fragment, null);
		costsumerSearchEt = (EditText) view.findViewById(R.id.costsumerSearchEt);
		searchBtn = (ImageButton) view.findViewById(R.id.searchBtn);
		searchBtn.setOnClickListener(this);
		listview = (XListView) view.findViewById(R.id.list_view);
		listview.setPullLoadEnable(true);
		listview.setPullRefreshEnable(true);
		listview.setXListViewListener(this);
		listview.setAdapter(bigCaseAdapter);
		return view;
	}
	@Override
	public void onRefresh() {
		// Refresh finishes the pull gesture, then restarts from rows 1–12 with the current
		// customer filter.
		onLoad();
		resOrderHeadList.clear();
		bigCaseAdapter.notifyDataSetChanged();
		isload = true;
		firstRec = 1;
		endRec = 12;
		queryBigCaseOrder(customer);
	}
	@Override
	public void onLoadMore() {
		if(isload){
		  queryBigCaseOrder(customer);
		}else{
			onLoad(0);
		}
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.searchBtn:
			
			// The text is trimmed, and an empty string is sent as it is, with no check.
			customer =  (costsumerSearchEt.getText()+"").trim();
			resOrderHeadList.clear();
			bigCaseAdapter.notifyDataSetChanged();
			isload = true;
			firstRec = 1;
			endRec = 12;
			queryBigCaseOrder(customer);
			break;

		default:
			break;
		}
	}
	

	public class RefreshData extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			// The list reloads when more pages were still expected or when the intent's "keyName"
			// extra is "RefreshData". Otherwise, once paging has ended, the broadcast is ignored.
			if (isload||"RefreshData".equals(intent.getStringExtra("keyName"))) {
				// Only the filter is cleared, while the search box keeps its text, so a later pull
				// keeps using "" until the search button is pressed.
				customer="";
				resOrderHeadList.clear();
				bigCaseAdapter.notifyDataSetChanged();
				
				isload = true;
				firstRec = 1;
				endRec = 12;
				queryBigCaseOrder(customer);
			}
			
		}

	}
	
	public void addData(List<ResOrderHeaderApplyEntity> list) {
		resOrderHeadList.addAll(list);
		bigCaseAdapter.notifyDataSetChanged();
		// Worked example: a full page of 12 for 1–12 moves the window to 13–24, while a page of 5
		// stops paging and leaves the window where it was.
		if (list.size() < 12) {
			isload = false;
			onLoad(0);
		} else {
			firstRec = endRec + 1;
			endRec = endRec + 12;
		}
	}
	
}
