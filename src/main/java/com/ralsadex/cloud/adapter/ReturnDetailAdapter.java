/*
 * Lists return-detail rows backed by a list of strings. getView reuses or inflates a row, caching
 * its four text views in ReturnDetail, and writes the element at the position into them when it
 * exists.
 */
package com.ralsadex.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsadex.cloud.client.R;

import java.util.List;

public class ReturnDetailAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private List<String> list;
	public ReturnDetailAdapter(Context context, List<String> list) {
		super();
		this.context = context;
		this.list = list;
		this.inflater = LayoutInflater.from(context);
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
		ReturnDetail returnDetail;
		if (convertView == null) {
			returnDetail = new ReturnDetail();
			convertView = inflater.inflate(R.layout.returndetail_lvadapter,
					null);
			returnDetail.rdDateTv = (TextView) convertView
					.findViewById(R.id.rdDateTv);
			returnDetail.rdNumberTv = (TextView) convertView
					.findViewById(R.id.rdNumberTv);
			returnDetail.rdTypeTv = (TextView) convertView
					.findViewById(R.id.rdTypeTv);
			returnDetail.rdMoneyTv = (TextView) convertView
					.findViewById(R.id.rdMoneyTv);
			convertView.setTag(returnDetail);
		} else {
			returnDetail = (ReturnDetail) convertView.getTag();
		}

		// The same element string goes into all four views; for a list ["a"], the date, number,
		// type and money views all show "a".
		if (list.size() > position && list != null && list.get(position) != null) {
			returnDetail.rdDateTv.setText(list.get(position));
			returnDetail.rdNumberTv.setText(list.get(position));
			returnDetail.rdTypeTv.setText(list.get(position));
			returnDetail.rdMoneyTv.setText(list.get(position));
		}

		return convertView;
	}

	/**
	 * Holder stored in each row's tag so recycled rows skip findViewById.
	 */
	private class ReturnDetail {

		public TextView rdDateTv;

		public TextView rdNumberTv;

		public TextView rdTypeTv;

		public TextView rdMoneyTv;
	}
}
