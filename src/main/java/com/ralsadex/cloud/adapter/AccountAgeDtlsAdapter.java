/*
 * Shows order-level debt details as rows of date, order number and amount. The list is typed as
 * plain Objects, but getView casts every element to ClientCustomerDataDetailItem, so the list must
 * hold only that type.
 */
package com.ralsadex.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsadex.cloud.bean.ClientCustomerDataDetailItem;
import com.ralsadex.cloud.client.R;

import java.util.List;

public class AccountAgeDtlsAdapter extends BaseAdapter {

	private Context context;
	private List<Object> orderEL;
	private LayoutInflater inflater;

	public AccountAgeDtlsAdapter(Context context, List<Object> orderEL) {
		this.context = context;
		this.orderEL = orderEL;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return orderEL.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0; 
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		
		// Only the first use of a row inflates the layout and looks up its three views; later
		// binds reuse the holder stored as the row's tag.
		if (convertView == null){
			vh = new ViewHolder();
			convertView = inflater.inflate(R.layout.accountage_datls_lvadapter, null);
			vh.receiptDate = (TextView) convertView.findViewById(R.id.adpDate);
			vh.receiptNo = (TextView) convertView.findViewById(R.id.adpOderNo);
			vh.Amt = (TextView) convertView.findViewById(R.id.adpMoney);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		// An element of any other type throws ClassCastException here.
		ClientCustomerDataDetailItem item = (ClientCustomerDataDetailItem)orderEL.get(position);
		vh.receiptDate.setText(item.getOrderDate());
		vh.receiptNo.setText(item.getOrderNum());
		// Appending an empty string turns the amount into text, so it is shown as a string
		// whatever its type.
		vh.Amt.setText(item.getDebtCount()+"");
		return convertView;
	}
	
	public class ViewHolder{
		public TextView receiptDate;  //单据日期
		public TextView receiptNo;    //单据编号
		public TextView Amt;  //金额
	}
}
