/*
 * Lists InventoryItemDetail rows showing carrier supplier, car count with a unit suffix, driver,
 * dispatch date, phone and arrival date. A top view is hidden on the first row only. Rows are
 * recycled through a holder kept as the tag. appendToList only asks the list view to redraw from
 * orderList.
 */
package com.ralsadex.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsadex.cloud.bean.InventoryItemDetail;
import com.ralsadex.cloud.bean.OrderEntity;
import com.ralsadex.cloud.client.R;

import java.util.List;

public class LookLogisticsAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<InventoryItemDetail> orderList;

	public LookLogisticsAdapter(Context context, List<InventoryItemDetail> orderList) {
		this.context = context;
		this.orderList = orderList;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return orderList.size();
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
		// The element is read before the holder is resolved and used for all six texts.
		InventoryItemDetail item = orderList.get(position);
		OrderDetail view;
		if (convertView == null) {

			view = new OrderDetail();
			convertView = inflater.inflate(R.layout.look_logistics_lvadapter, null);

			view.itemTopView=convertView.findViewById(R.id.itemTopView);
			view.supplierNameTv = (TextView) convertView.findViewById(R.id.supplierNameTv);
			view.numberTv = (TextView) convertView.findViewById(R.id.numberTv);
			view.driverTv = (TextView) convertView.findViewById(R.id.driverTv);
			view.deliveryDateTv = (TextView) convertView.findViewById(R.id.deliveryDateTv);
			view.telTv = (TextView) convertView.findViewById(R.id.telTv);
			view.arrivalDateTv = (TextView) convertView.findViewById(R.id.arrivalDateTv);
			convertView.setTag(view);
		} else {
			view = (OrderDetail) convertView.getTag();
		}
		// Visibility is set in both branches so a recycled first-row view shows its top view again
		// at later positions.
		if (position == 0) {
			view.itemTopView.setVisibility(View.GONE);
		} else {
			view.itemTopView.setVisibility(View.VISIBLE);
		}
		view.supplierNameTv.setText(item.getCarSupplier());
		// The count is followed by a fixed unit suffix; a null count shows as null before it.
		view.numberTv.setText(item.getCarProductNum()+"/台");
		view.driverTv.setText("司机："+item.getDriverName());
		view.deliveryDateTv.setText("发车："+item.getCarDate());
		view.telTv.setText("TEL："+item.getTel());
		view.arrivalDateTv.setText("运抵："+item.getArriveDate());

		return convertView;
	}

	/**
	 * Caches the top view and the six text views of a row.
	 */
	private class OrderDetail {
		public View itemTopView;
		public TextView supplierNameTv, numberTv, driverTv, deliveryDateTv, telTv, arrivalDateTv;
	}

	/**
	 * Calls notifyDataSetChanged only when lists is non-null, so rows are rebuilt from orderList
	 * as it stands. The elements passed in are not added to orderList.
	 */
	public void appendToList(List<OrderEntity> lists) {
		if (lists != null) {
			notifyDataSetChanged();
		}
	}
}
