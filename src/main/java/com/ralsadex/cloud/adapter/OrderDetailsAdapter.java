/*
 * Binds order line items into list rows, and the list may hold OrderItemEntity and
 * ClientOrderItemVo elements side by side. getView reuses a recycled row when one is given,
 * finding its text views only once through the OrderDetail holder stored in the row's tag. It then
 * tests the element's runtime type and copies that type's fields into the views. The adapter keeps
 * the caller's list reference rather than a copy, so getCount and every bind read that list as it
 * is at call time.
 */
package com.ralsadex.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsadex.cloud.bean.ClientOrderItemVo;
import com.ralsadex.cloud.bean.OrderItemEntity;
import com.ralsadex.cloud.client.R;

import java.util.List;

public class OrderDetailsAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	/**
	 * The element type is unchecked here; only the two types tested in getView put any text on
	 * screen.
	 */
	private List<?> orderList;
	
	public OrderDetailsAdapter(Context context,List<?> orderList) {
		super();
		this.context = context;
		this.orderList = orderList;
		this.inflater = LayoutInflater.from(context);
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
		OrderDetail orderDetail;

		// A null convertView means there is no row to recycle, so the layout is inflated and its
		// six views are cached in a holder set as the tag; later calls skip findViewById.
		if (convertView == null) {
			orderDetail = new OrderDetail();
			convertView = inflater.inflate(R.layout.orderdetails_lvadapter,
					null);
			orderDetail.odProductDetailsTv = (TextView) convertView
					.findViewById(R.id.odProductDetailsTv);
			orderDetail.odRateTv = (TextView) convertView
					.findViewById(R.id.odRateTv);
			orderDetail.odTotalTv = (TextView) convertView
					.findViewById(R.id.odTotalTv);
			orderDetail.odCountTv = (TextView) convertView
					.findViewById(R.id.odCountTv);

			orderDetail.amountTv = (TextView) convertView
					.findViewById(R.id.amountTv);
			orderDetail.standardTv = (TextView) convertView
					.findViewById(R.id.standardTv);
			convertView.setTag(orderDetail);
		} else {
			orderDetail = (OrderDetail) convertView.getTag();
		}

		// An element of neither type leaves the row as it was, including text from an earlier
		// position if the view was recycled.
		if (orderList.get(position) instanceof OrderItemEntity) {
			OrderItemEntity item = (OrderItemEntity) orderList
					.get(position);
			orderDetail.odProductDetailsTv.setText(item.ProductName);
			orderDetail.odRateTv.setText(item.Discount);
			orderDetail.amountTv.setText("金额："+item.Amount);
			orderDetail.odTotalTv.setText("单价：" + item.Price);
			orderDetail.odCountTv.setText("数量：" + item.Quantity);
			orderDetail.standardTv.setText(item.goodsTypeName);
		}else if (orderList.get(position) instanceof  ClientOrderItemVo) {
			ClientOrderItemVo item = (ClientOrderItemVo) orderList.get(position);
			orderDetail.odProductDetailsTv.setText(item.getProductName());
			orderDetail.odRateTv.setText(item.getDiscount());
			orderDetail.amountTv.setText("金额："+item.getAmount());
			orderDetail.odTotalTv.setText("单价：" + item.getPrice());
			orderDetail.odCountTv.setText("数量：" + item.getQuantity());
		}
	

		return convertView;
	}

	/**
	 * View holder kept in each row's tag, with one instance per inflated row.
	 */
	private class OrderDetail {
		public TextView odProductDetailsTv;
		public TextView odRateTv;
		public TextView odTotalTv;
		public TextView odCountTv;
		public TextView amountTv;
		public TextView standardTv;
	}
}
