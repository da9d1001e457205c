/*
 * Feeds a list of up-sample detail items to an Android list view, one row per element of
 * orderList. getView inflates the row layout only when no recycled view is given, caches its four
 * text views in an OrderDetail holder stored as the view tag, and on every call fills them from
 * the UpSampleDtsItemEntity at the given position. The list must hold only that entity type, since
 * getView casts each element.
 */
package com.ralsadex.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsadex.cloud.bean.UpSampleDtsItemEntity;
import com.ralsadex.cloud.client.R;

import java.util.List;

public class UpsampleDetailsItemAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Held by reference as passed in; getCount reads its size on each call, so a null list throws
	 * there.
	 */
	private List<?> orderList;

	public UpsampleDetailsItemAdapter(final Context context, final List<?> orderList) {
		this.context = context;
		this.orderList = orderList;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return orderList.size();
	}

	@Override
	public Object getItem(final int position) {
		return null;
	}

	@Override
	public long getItemId(final int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		OrderDetail orderDetail;

		// A null convertView means there is no row to recycle, so the layout is inflated and its
		// views are cached once; otherwise the holder set as the tag is reused, which skips
		// findViewById while scrolling.
		if (convertView == null) {
			orderDetail = new OrderDetail();
			convertView = inflater.inflate(R.layout.upsample_details_lvadapter, null);
			orderDetail.odProductDetailsTv = (TextView) convertView.findViewById(R.id.odProductDetailsTv);
			orderDetail.standardTv = (TextView) convertView.findViewById(R.id.standardTv);
			orderDetail.odTotalTv = (TextView) convertView.findViewById(R.id.odTotalTv);
			orderDetail.amountTv = (TextView) convertView.findViewById(R.id.amountTv);

			convertView.setTag(orderDetail);
		} else {
			orderDetail = (OrderDetail) convertView.getTag();
		}

		UpSampleDtsItemEntity item = (UpSampleDtsItemEntity) orderList.get(position);
		orderDetail.odProductDetailsTv.setText(item.getProductId());
		orderDetail.standardTv.setText(item.getProductName());
		// amountTv shows the applied count and odTotalTv the received count, each with a fixed
		// prefix and suffix, e.g. applyNum 3 gives 申请：3/台.
		orderDetail.amountTv.setText("申请：" + item.getApplyNum() + "/台");
		orderDetail.odTotalTv.setText("收货：" + item.getRecvNum() + "/台");
		return convertView;
	}

	private class OrderDetail {
		public TextView odProductDetailsTv, standardTv, amountTv, odTotalTv;
	}
}
