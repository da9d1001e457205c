/*
 * Binds order records to list rows, showing order number, status icon and text, customer, amount,
 * quantity and date, and opens other screens when parts of a row are tapped. getView reuses rows
 * through an OrderDetail holder kept as the view's tag, fills the holder from the entity at that
 * position, and attaches fresh click listeners on every bind. Sales orders and sales return orders
 * differ in how their number is drawn and in which details screen a tap opens. appendToList only
 * asks the list to redraw, so new data must already be in the list the adapter holds.
 */
package com.ralsadex.cloud.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.cloud.bean.OrderEntity;
import com.ralsadex.cloud.client.MyApplication;
import com.ralsadex.cloud.client.OrderDtsActivity;
import com.ralsadex.cloud.client.OrderReturnedDetailsActivity;
import com.ralsadex.cloud.client.OrderSchedulingActivity;
import com.ralsadex.cloud.client.R;
import com.ralsadex.cloud.enums.OrdStatusType;

import java.util.List;

public class BCOrderListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<OrderEntity> orderList;

	public BCOrderListAdapter(Context context, List<OrderEntity> orderList) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		OrderEntity ordItem = orderList.get(position);
		OrderDetail orderDetail;
		if (convertView == null) {
			orderDetail = new OrderDetail();
			convertView = inflater.inflate(R.layout.bcorderlist_lvadapter, null);
			
			orderDetail.itemTopView = convertView.findViewById(R.id.itemTopView);
			orderDetail.bcOrderIv = (ImageView) convertView.findViewById(R.id.bcOrderIv);
			orderDetail.status_tv = (TextView) convertView.findViewById(R.id.status_tv);
			orderDetail.bcTypeTv = (TextView) convertView.findViewById(R.id.bcTypeTv);
			orderDetail.bcCompanyTv = (TextView) convertView.findViewById(R.id.bcCompanyTv);
			orderDetail.bcDollarTotalTv = (TextView) convertView.findViewById(R.id.bcDollarTotalTv);
			orderDetail.bcCountTv = (TextView) convertView.findViewById(R.id.bcCountTv);
			orderDetail.bcDateTv = (TextView) convertView.findViewById(R.id.bcDateTv);
			orderDetail.bcOrderDetailIv = (ImageView) convertView.findViewById(R.id.bcOrderDetailIv);
			orderDetail.clickLookOrderDetail = convertView.findViewById(R.id.clickLookOrderDetail);
			orderDetail.lookLogisticsBtn = (Button) convertView.findViewById(R.id.lookLogisticsBtn);

			convertView.setTag(orderDetail);
		} else {
			orderDetail = (OrderDetail) convertView.getTag();
		}
		// The spacer view is hidden on the first row only, so gaps appear only between rows; both
		// branches set visibility because a recycled view may come from either case.
		if (position ==0) {
			orderDetail.itemTopView.setVisibility(View.GONE);
		} else {
			orderDetail.itemTopView.setVisibility(View.VISIBLE);
		}
		// Return order numbers are wrapped in a font colour tag and rendered through
		// Html.fromHtml, while sales order numbers are shown as plain text.
		if("SALES_RETURN_ORDER".equals(orderList.get(position).orderTypeId)){
			orderDetail.bcTypeTv.setText(Html.fromHtml("<font color=\"#ff3030\">"+orderList.get(position).OrderNo));
		}else if("SALES_ORDER".equals(orderList.get(position).orderTypeId)){
			orderDetail.bcTypeTv.setText(orderList.get(position).OrderNo);
		}
		// OrdStatusType maps msgStatus to a drawable id for the icon; the status text check below
		// may replace it, so it must run after this line.
		orderDetail.bcOrderIv.setBackgroundResource(OrdStatusType.getName(ordItem.msgStatus));
		orderDetail.status_tv.setText(orderList.get(position).OrderStatus);
		// Either of these two status texts swaps the icon for the waiting drawable, whatever
		// msgStatus gave.
		if(orderList.get(position).OrderStatus.equals("电商待审核")||orderList.get(position).OrderStatus.equals("电商已审核")){
			orderDetail.bcOrderIv.setBackgroundResource(R.drawable.status_wait);
		}
		orderDetail.bcCompanyTv.setText(orderList.get(position).CustomerName);
		// Amount gets a currency sign prefix and quantity a per-unit suffix, so Amt 1200 and Qty 3
		// show as "￥ 1200" and "3/台".
		orderDetail.bcDollarTotalTv.setText("￥ " + orderList.get(position).Amt);
		orderDetail.bcCountTv.setText(orderList.get(position).Qty + "/台");
		orderDetail.bcDateTv.setText(orderList.get(position).OrderDate);
		// A new listener is set on every bind and replaces the one from the view's previous row,
		// so a recycled row opens the order at its current position rather than an old one.
		orderDetail.clickLookOrderDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both order types pass the same four extras (order id, current user id from
				// MyApplication, order number and customer id) and differ only in the target
				// screen; any other type id does nothing on tap.
				if("SALES_ORDER".equals(orderList.get(position).orderTypeId)){
					Intent detailsIntent = new Intent(context, OrderDtsActivity.class);
					String orderId = orderList.get(position).OrderId;
					String userId = MyApplication.userId;
					String customerId = orderList.get(position).CustomerId;
					detailsIntent.putExtra("orderId", orderId);
					detailsIntent.putExtra("userId", userId);
					detailsIntent.putExtra("orderNo", orderList.get(position).OrderNo);
					detailsIntent.putExtra("CustomerId", customerId);
					context.startActivity(detailsIntent);
				}else if("SALES_RETURN_ORDER".equals(orderList.get(position).orderTypeId)){
					Intent intent = new Intent(context, OrderReturnedDetailsActivity.class);
					String orderId = orderList.get(position).OrderId;
					String userId = MyApplication.userId;
					String customerId = orderList.get(position).CustomerId;
					intent.putExtra("orderId", orderId);
					intent.putExtra("userId", userId);
					intent.putExtra("orderNo", orderList.get(position).OrderNo);
					intent.putExtra("CustomerId", customerId);
					context.startActivity(intent);
				}
				
			}
		});
		orderDetail.lookLogisticsBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, OrderSchedulingActivity.class);
				String orderId = orderList.get(position).OrderId;
				intent.putExtra("orderId", orderId);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * The argument is never read; a non-null value only triggers a redraw, so callers must first
	 * add items to the list given to the constructor.
	 */
	public void appendToList(List<OrderEntity> lists) {

		if (lists != null) {
			notifyDataSetChanged();
		}
	}

	private class OrderDetail {
		public View itemTopView;
		public ImageView bcOrderIv;
		public TextView status_tv;
		public TextView bcTypeTv;
		public TextView bcCompanyTv;
		public TextView bcDollarTotalTv;
		public TextView bcCountTv;
		public TextView bcDateTv;
		public ImageView bcOrderDetailIv; //增加查看点
		public View clickLookOrderDetail;
		public Button lookLogisticsBtn;
	}
}
