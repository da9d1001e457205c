/*
 * Shows order items as read-only rows with product name, facility, unit price, quantity and
 * discount. Rows are recycled through a ViewHolder that caches the five text views.
 */
package com.ralsadex.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsadex.cloud.bean.OrderItemEntity;
import com.ralsadex.cloud.client.R;

import java.util.List;

public class ChoiceAdapter extends BaseAdapter {
	private List<OrderItemEntity> list;
	private LayoutInflater mInflater;
	Context context;

	public ChoiceAdapter(Context context, List<OrderItemEntity> list) {
		super(); 
		this.context = context;
		this.list = list;
		// Gets the layout inflater from the context's system service, the same one
		// LayoutInflater.from returns.
		this.mInflater =(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// No item or id is exposed; rows are drawn only from the list by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		final OrderItemEntity item = list.get(position);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.choice_product_adapter,
					null);
			viewHolder = new ViewHolder();
			
			viewHolder.dialogProductNameTv = (TextView) convertView
					.findViewById(R.id.dialogProductNameTv);
			viewHolder.dialogWhichStorageTv = (TextView) convertView
					.findViewById(R.id.dialogWhichStorageTv);
			viewHolder.dialogPriceTv = (TextView) convertView
					.findViewById(R.id.dialogPriceTv);
			viewHolder.dialogCountTv = (TextView) convertView
					.findViewById(R.id.dialogCountTv);
			viewHolder.dialogReteTv = (TextView) convertView
					.findViewById(R.id.dialogReteTv);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		
		viewHolder.dialogProductNameTv.setText(item.ProductName);
		viewHolder.dialogWhichStorageTv.setText(item.FactilityName);
		// Shows the item's Price field with a ￥ prefix, so a Price of 25 gives "￥25"; quantity
		// gets an "X " prefix in the same way.
		viewHolder.dialogPriceTv.setText("￥" + item.Price);
		viewHolder.dialogCountTv.setText("X " + item.Quantity);
		viewHolder.dialogReteTv.setText(item.Discount);
		
	
		
		return convertView;
	}
	public class ViewHolder{
		public TextView dialogProductNameTv;
		public TextView dialogWhichStorageTv;
		public TextView dialogPriceTv;
		public TextView dialogCountTv;
		public TextView dialogReteTv;
		
	}

}
