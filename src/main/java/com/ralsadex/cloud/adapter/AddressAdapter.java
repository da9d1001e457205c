/*
 * Lists addresses, one per row, with a check icon on at most one row: the one whose position
 * equals selectItem. Neither setData nor setSelectItem redraws the list, so the caller must call
 * notifyDataSetChanged afterwards.
 */
package com.ralsadex.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.cloud.bean.AddressModel;
import com.ralsadex.cloud.client.R;

import java.util.ArrayList;

public class AddressAdapter extends BaseAdapter {

	Context context;
	ArrayList<AddressModel> list;
	LayoutInflater inflater;
	/**
	 * Positions start at 0, so -1 means no row is checked.
	 */
	private int selectItem = -1;

	public AddressAdapter(Context context, ArrayList<AddressModel> list) {
		this.context = context;
		this.list = list;
		this.inflater = LayoutInflater.from(context);
	}

	public void setData(ArrayList<AddressModel> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int pos) {
		// Unlike most adapters here, getItem returns the model and getItemId returns the position
		// itself.
		return list.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View view, ViewGroup arg2) {
		ViewHolder holder = null;
		AddressModel addModel = list.get(pos);
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.item_address, null);
			holder.tvAdd = (TextView) view.findViewById(R.id.tvAdd);
			holder.ivIsChecked = (ImageView) view.findViewById(R.id.ivIsCheck);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.tvAdd.setText(addModel.address);
		// The icon is hidden with GONE on every other row, so a recycled row never keeps a stale
		// check.
		if (pos == selectItem) {
			holder.ivIsChecked.setVisibility(View.VISIBLE);
		} else {
			holder.ivIsChecked.setVisibility(View.GONE);
		}
		return view;
	}

	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}

	public static class ViewHolder {
		TextView tvAdd;
		ImageView ivIsChecked;
	}
}
