/*
 * Base for the list pages of a pager. It keeps each page's root view across view destruction, ties
 * a page's refresh receiver to the fragment's span from onCreate to onDestroy, and closes the
 * XListView header and footer after a load. A subclass calls listenForRefresh from its
 * constructor. In onCreateView it calls super.onCreateView first and returns a non-null result as
 * it is; otherwise it inflates and assigns view and listview.
 */
package com.ralsadex.cloud.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsadex.cloud.widget.XListView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 列表页面基类：保存页面的根view和XListView，结束下拉刷新和上拉加载
 */
public abstract class BaseListFragment extends Fragment implements XListView.IXListViewListener {

	/**
	 * Root view of the page. Subclasses assign it in onCreateView, and it is kept when the pager
	 * destroys the page view, so the same view is handed back next time.
	 */
	protected View view;

	/**
	 * Null until the subclass first builds its view; both onLoad methods check for that.
	 */
	protected XListView listview;

	protected LayoutInflater mInflater;

	/** The page's refresh receiver, the activity it listens on and its action (listenForRefresh). */
	private BroadcastReceiver refreshReceiver;
	private Activity refreshHost;
	private String refreshAction;

	/**
	 * Called from the constructor. The receiver is registered on the activity in onCreate and
	 * released in onDestroy, not while the page is built: the pager builds pages it may never add,
	 * and adds the same page again after onDestroy.
	 */
	protected void listenForRefresh(Activity host, BroadcastReceiver receiver, String action) {
		refreshHost = host;
		refreshReceiver = receiver;
		refreshAction = action;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A page that never called listenForRefresh has no receiver and registers nothing.
		if (refreshReceiver != null) {
			refreshHost.registerReceiver(refreshReceiver, new IntentFilter(refreshAction));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (refreshReceiver != null) {
			// Paired with onCreate, so each span from create to destroy registers the receiver
			// exactly once.
			refreshHost.unregisterReceiver(refreshReceiver);
		}
	}

	/**
	 * Returns the view built earlier, or null on the first call. The old view is taken out of its
	 * previous parent first, because the pager adds it to a new one. Nothing is inflated here.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (view != null && view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		return view;
	}

	/**
	 * 停止刷新和加载，记录刷新时间
	 */
	protected void onLoad() {
		// Queries started from a constructor can finish before onCreateView has set listview.
		if (listview == null) {
			return;
		}
		listview.stopRefresh();
		listview.stopLoadMore();
		// The time is shown in the pull header.
		listview.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
	}

	/**
	 * 没有更多数据时停止加载。Pull-load stays enabled, so a later query can page again.
	 */
	protected void onLoad(int flag) {
		// flag is not read; this differs from onLoad() only in leaving the refresh time unchanged.
		if (listview == null) {
			return;
		}
		listview.stopRefresh();
		listview.stopLoadMore();
	}

}
