/*
 * Lists customers by name and marks with a dot those whose WaitSubmitQty equals 1. Each row's
 * views are kept in a PullSignal holder stored as the view's tag. getView sets the name, stores
 * the customer id on the name view, and shows or hides the dot.
 */
package com.ralsadex.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.cloud.bean.CustomerEntity;
import com.ralsadex.cloud.client.R;

import java.util.List;

public class BCpullSignalLvAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<CustomerEntity> list;

	public BCpullSignalLvAdapter(Context context, List<CustomerEntity> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PullSignal pullSignal;
		CustomerEntity cte = list.get(position);
		if (convertView == null) {
			pullSignal = new PullSignal();
			convertView = inflater.inflate(R.layout.bcpullsignal_lvadapter, null);
			pullSignal.bcCompanyTv = (TextView) convertView.findViewById(R.id.bcCompanyTv);
			pullSignal.bcStateIv = (TextView) convertView.findViewById(R.id.bcStateIv);
			pullSignal.bcEnterIv = (ImageView) convertView.findViewById(R.id.bcEnterIv);
			convertView.setTag(pullSignal);
		} else {
			pullSignal = (PullSignal) convertView.getTag();
		}
		
		// The customer id is kept as the name view's tag, where it can be read later through
		// getTag on that view.
		pullSignal.bcCompanyTv.setTag(cte.CustomerId);
		pullSignal.bcCompanyTv.setText(cte.CustomerName);
		
		// Only exactly 1 shows the dot: a value of 1 makes it visible with the circle drawable,
		// while 0 or 2 hide it. Both branches set visibility because rows are reused.
		if(Integer.valueOf(cte.WaitSubmitQty) == 1){
			pullSignal.bcStateIv.setVisibility(View.VISIBLE);
			pullSignal.bcStateIv.setBackgroundResource(R.drawable.circle_select);
		}else{
			pullSignal.bcStateIv.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	/**
	 * A non-null argument only triggers a redraw; its items are not added, so the list given to
	 * the constructor must already hold them.
	 */
	public void appendToList(List<CustomerEntity> lists) {

		if (lists != null) {
			notifyDataSetChanged();
		}
	}

	public class PullSignal {
		public TextView bcCompanyTv;
		public TextView bcStateIv;
		public ImageView bcEnterIv;
	}

}
