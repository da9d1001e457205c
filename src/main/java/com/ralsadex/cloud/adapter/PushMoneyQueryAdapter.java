/*
 * Lists per-shop commission summaries from ClientShopVo and opens a detail screen when a row is
 * tapped. getView binds the element at the position into a recycled or newly inflated row through
 * the OrderDetail holder. It writes the shop name, sales name, shop id, labelled pay and
 * commission figures, the total and the year-month. Each call also replaces the row's click
 * listener with one that captures that call's element, so a tap starts
 * ShopPushMoneyDetailsActivity with the pushMoneyId, shopId and yearMonth of the row currently
 * shown.
 */
package com.ralsadex.cloud.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.cloud.bean.ClientShopVo;
import com.ralsadex.cloud.bean.OrderEntity;
import com.ralsadex.cloud.client.R;
import com.ralsadex.cloud.client.ShopPushMoneyDetailsActivity;

import java.util.List;

public class PushMoneyQueryAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private Context context;
	private List<ClientShopVo> orderList;
	
	public PushMoneyQueryAdapter(Context context, List<ClientShopVo> orderList) {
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
		// Final so that the click listener created below can capture this element.
		final ClientShopVo ordItem = orderList.get(position);
		OrderDetail orderDetail;
		// Inflation happens only when nothing is recycled; the views found here stay cached in the
		// tag holder for later binds.
		if (convertView == null) {
			orderDetail = new OrderDetail();
			convertView = inflater.inflate(R.layout.push_money_query_lvadapter, null);
			orderDetail.itemTopView = convertView.findViewById(R.id.itemTopView);
			orderDetail.tv1 = (TextView) convertView.findViewById(R.id.TV1);
			orderDetail.tv2= (TextView) convertView.findViewById(R.id.TV2);
			orderDetail.tv3 = (TextView) convertView.findViewById(R.id.TV3);
			orderDetail.tv4 = (TextView) convertView.findViewById(R.id.TV4);
			orderDetail.tv5 = (TextView) convertView.findViewById(R.id.TV5);
			orderDetail.tv6 = (TextView) convertView.findViewById(R.id.TV6);
			orderDetail.tv7 = (TextView) convertView.findViewById(R.id.TV7);
			orderDetail.totalAmountTv = (TextView) convertView.findViewById(R.id.totalAmountTv);
			orderDetail.bcDateTv = (TextView) convertView.findViewById(R.id.bcDateTv);
			orderDetail.bcOrderDetailIv = (ImageView) convertView.findViewById(R.id.bcOrderDetailIv);
			orderDetail.clickLookOrderDetail = convertView.findViewById(R.id.clickLookOrderDetail);
			convertView.setTag(orderDetail);
		} else {
			orderDetail = (OrderDetail) convertView.getTag();
		}
		// This runs for every position because a recycled row may come from position 0 with its
		// top view hidden.
		if(position == 0 ){
			orderDetail.itemTopView.setVisibility(View.GONE);
		}else{
			orderDetail.itemTopView.setVisibility(View.VISIBLE);
		}
		orderDetail.tv1.setText(ordItem.getShopName());//表头
		orderDetail.tv2.setText(ordItem.getSalesName());
		orderDetail.tv3.setText(ordItem.getShopId());
		// Each label prefix is concatenated with the raw value, so a null value shows as "null"
		// after the label.
		orderDetail.tv4.setText("底  薪：" +ordItem.getBasePay() );
		orderDetail.tv5.setText("基本提成："+ordItem.getBasePushMoney() );
		orderDetail.tv6.setText("连锁提成系数："+ordItem.getCoefficient() );
		orderDetail.tv7.setText("主推奖金提成："+ordItem.getMainAward());
		orderDetail.totalAmountTv.setText("提成总额："+ordItem.getAwardSum());
		orderDetail.bcDateTv.setText(ordItem.getYearMonth());
		// Setting a fresh listener on every bind overwrites the one left from the row's previous
		// position.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The three extras carry this row's keys under fixed names that the receiving
				// activity must use to read them.
				Intent intent=new Intent(context,ShopPushMoneyDetailsActivity.class);
				intent.putExtra("pushMoneyId", ordItem.getPushMoneyId());
				intent.putExtra("shopId", ordItem.getShopId());
				intent.putExtra("yearMonth", ordItem.getYearMonth());
				context.startActivity(intent);
				
			}
		});
		return convertView;
	}
	/**
	 * Holder; clickLookOrderDetail and bcOrderDetailIv are looked up but given no data in getView.
	 */
	private class OrderDetail {
		public View itemTopView,clickLookOrderDetail;
		public TextView bcDateTv,totalAmountTv;
		public TextView tv1;
		public TextView tv2;
		public TextView tv3;
		public TextView tv4;
		public TextView tv5;
		public TextView tv6;
		public TextView tv7;
		public ImageView bcOrderDetailIv;
	}
	
	
	/**
	 * 列表不为空时刷新显示
	 */
	public void appendToList(List<OrderEntity> lists) {
		// Only a null check is made on the argument; the adapter keeps displaying its own list,
		// which the caller must have updated before this call.
		if (lists != null) {
			notifyDataSetChanged();
		}
	}
}
