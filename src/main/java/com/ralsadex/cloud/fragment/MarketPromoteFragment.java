/*
 * A placeholder page: its view is a centred text built fresh on each onCreateView, and the
 * constructor arguments are not kept.
 */
package com.ralsadex.cloud.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 市场推广（产品介绍、市场活动、行业资讯），开发中
 */
@SuppressLint("ValidFragment")
public class MarketPromoteFragment extends Fragment {

	public MarketPromoteFragment(Activity activity, String name) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Uses getActivity, because the constructor stores no activity.
		TextView tv = new TextView(getActivity());
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(16);
		tv.setText("开发中...");
		return tv;
	}

}
