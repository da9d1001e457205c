/*
 * Shows one stock row per order item, with product name, stock total, in-transit quantity and
 * warehouse name. Rows are reused through a Repertory holder kept as the view's tag, and getView
 * writes the item at that position into the holder and its four text views. appendToList only asks
 * the list to redraw.
 */
package com.ralsadex.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsadex.cloud.bean.OrderEntity;
import com.ralsadex.cloud.bean.OrderItemEntity;
import com.ralsadex.cloud.client.R;

import java.util.List;

public class BCRepertorylLvAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Same list object the caller passed in; getCount and getView read it on every call.
	 */
	private List<OrderItemEntity> orderListEntity;
	
	public BCRepertorylLvAdapter(Context context,List<OrderItemEntity> orderListEntity) {
		this.context = context;
		this.orderListEntity = orderListEntity;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return orderListEntity.size();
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
		Repertory repertory;
		if(convertView == null){
			repertory = new Repertory();
			convertView = inflater.inflate(R.layout.bcbcrepertory_lvadapter, null);
			repertory.bcProductNameTv = (TextView) convertView.findViewById(R.id.bcProductNameTv);
			repertory.bcRepertoryTotalTv = (TextView) convertView.findViewById(R.id.bcRepertoryTotalTv);
			repertory.bcOnpassageTv = (TextView) convertView.findViewById(R.id.bcOnpassageTv);
			repertory.facilityNameTv = (TextView) convertView.findViewById(R.id.facilityNameTv);
				
			convertView.setTag(repertory);
		}else{
			repertory = (Repertory) convertView.getTag();
		}
		
		if(orderListEntity.size()>position&&orderListEntity.get(position)!=null){
			// The holder keeps the row's item, so code holding the row view can reach the entity
			// through getTag without knowing its position.
			repertory.item = orderListEntity.get(position);
			repertory.bcProductNameTv.setText(orderListEntity.get(position).ProductName);
			repertory.bcRepertoryTotalTv.setText(orderListEntity.get(position).Qty);
			repertory.bcOnpassageTv.setText(orderListEntity.get(position).TransQty);
			repertory.facilityNameTv.setText(orderListEntity.get(position).FactilityName);
		}
		
		return convertView;
	}
	
	/**
	 * Takes a list of order entities but never reads it; a non-null argument only triggers a
	 * redraw, so the shared item list must already be updated.
	 */
	public void appendToList(List<OrderEntity> lists) {

		if (lists != null) {
			notifyDataSetChanged();
		}
	} 
	
	public class Repertory{
		public TextView bcProductNameTv; //产品名称
		public TextView bcRepertoryTotalTv; //库存总量
		public TextView bcOnpassageTv; //在途数量
		public TextView facilityNameTv; //仓库名称
		public OrderItemEntity item;
	}
	
}
