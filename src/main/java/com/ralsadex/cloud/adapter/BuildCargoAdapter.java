/*
 * Lists order items with a checkbox on each row for picking items. The listener keeps selection in
 * step in two places: the item's IsSelected flag ("Y" or "N") and the static
 * BuildCargoActivity.checkOrderItemList. After each toggle, the CheckedCallBback given to the
 * constructor receives the row position and the new state.
 */
package com.ralsadex.cloud.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ralsadex.cloud.bean.OrderItemEntity;
import com.ralsadex.cloud.client.BuildCargoActivity;
import com.ralsadex.cloud.client.R;

import java.util.List;

public class BuildCargoAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<OrderItemEntity> list;
	CheckedCallBback cb;

	public BuildCargoAdapter(Context context, List<OrderItemEntity> list,CheckedCallBback cbk) {
		super();
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
		this.cb=cbk;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns no item and id 0 for every row; rows are bound directly from the list by
		// position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final OrderItemEntity item = list.get(position);
		BuildCargo buildCargo;
		if (convertView == null) {
			buildCargo = new BuildCargo();
			convertView = inflater
					.inflate(R.layout.buildcargo_lvadapter, null);
			buildCargo.bcgCb = (CheckBox) convertView.findViewById(R.id.bcgCb);
			buildCargo.bcgProductDetailsTv = (TextView) convertView
					.findViewById(R.id.bcgProductDetailsTv);
			buildCargo.bcgAddressTv = (TextView) convertView
					.findViewById(R.id.bcgAddressTv);
			buildCargo.bcgUnitPriceTv = (TextView) convertView
					.findViewById(R.id.bcgUnitPriceTv);
			buildCargo.bcgCountTv = (TextView) convertView
					.findViewById(R.id.bcgCountTv);
			buildCargo.bcgRateTv = (TextView) convertView
					.findViewById(R.id.bcgRateTv);
			buildCargo.standardTv = (TextView) convertView
					.findViewById(R.id.standardTv);
			convertView.setTag(buildCargo);
		} else {
			buildCargo = (BuildCargo) convertView.getTag();
		}

		buildCargo.bcgProductDetailsTv.setText(item.ProductName);
		buildCargo.bcgAddressTv.setText(item.FactilityName);
		buildCargo.bcgUnitPriceTv.setText("￥" + item.retailPrice);
		buildCargo.bcgCountTv.setText("X " + item.Quantity);
		buildCargo.bcgRateTv.setText(item.Discount);
		buildCargo.standardTv.setText(item.goodsTypeName);
		Log.e("llll--->", item.IsSelected+"");
		// The row's current item is kept in the checkbox tag, so the listener acts on whatever
		// item the recycled view now shows.
		buildCargo.bcgCb.setTag(item);
		// The recycled row's listener is dropped first, so setChecked reports nothing.
		buildCargo.bcgCb.setOnCheckedChangeListener(null);
		// Only "Y" counts as checked; any other value, including null, is rewritten to "N".
		if("Y".equals(item.IsSelected)){
			buildCargo.bcgCb.setChecked(true);
		}else{
			buildCargo.bcgCb.setChecked(false);
			item.IsSelected="N";
		}
		buildCargo.bcgCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				OrderItemEntity oi=(OrderItemEntity)buttonView.getTag();
				// The contains check keeps an item from being added twice when it is checked
				// again.
				if(isChecked&&!BuildCargoActivity.checkOrderItemList.contains(oi)){
					oi.IsSelected="Y";
					BuildCargoActivity.checkOrderItemList.add(oi);
				}else if(!isChecked){
					oi.IsSelected="N";
					BuildCargoActivity.checkOrderItemList.remove(oi);
				}
				//将改变的状态回调
				cb.callBack(position,isChecked);
			}});
		return convertView;
	}

	/**
	 * Receives every checkbox change made while the listener is set, after the item flag and the
	 * shared list have been updated.
	 */
	public static interface CheckedCallBback{
		public void callBack(int position,boolean isChecked);
	}
	private class BuildCargo {
		public CheckBox bcgCb;
		public TextView bcgProductDetailsTv;
		public TextView bcgAddressTv;
		public TextView bcgUnitPriceTv;
		public TextView bcgCountTv;
		public TextView bcgRateTv;
		public TextView standardTv;
	}

}
