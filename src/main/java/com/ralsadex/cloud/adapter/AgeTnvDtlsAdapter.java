/*
 * Shows inventory age details per product: product id, stock count and the counts falling into
 * three age bands. The list is typed as plain Objects, and getView casts every element to
 * ClientCustomerAgeTnvDetailItem. Rows are recycled through a holder kept in each view's tag.
 */
package com.ralsadex.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsadex.cloud.bean.ClientCustomerAgeTnvDetailItem;
import com.ralsadex.cloud.client.R;

import java.util.List;

public class AgeTnvDtlsAdapter extends BaseAdapter {

	private Context context;
	private List<Object> orderEL;
	private LayoutInflater inflater;

	public AgeTnvDtlsAdapter(Context context, List<Object> orderEL) {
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
		
		if (convertView == null){
			vh = new ViewHolder();
			// The layout uses the same view ids as the order detail rows for its first two
			// columns, so receiptDate and receiptNo hold product and count here.
			convertView = inflater.inflate(R.layout.agetnv_datls_lvadapter, null);
			vh.receiptDate = (TextView) convertView.findViewById(R.id.adpDate);
			vh.receiptNo = (TextView) convertView.findViewById(R.id.adpOderNo);
			vh.TV03 = (TextView) convertView.findViewById(R.id.TV03);
			vh.TV36 = (TextView) convertView.findViewById(R.id.TV36);
			vh.TV60 = (TextView) convertView.findViewById(R.id.TV60);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		// An element of any other type throws ClassCastException here.
		ClientCustomerAgeTnvDetailItem item = (ClientCustomerAgeTnvDetailItem)orderEL.get(position);
		vh.receiptDate.setText(item.getProductId());	//品名
		vh.receiptNo.setText(item.getStoreCount());		//数量（台）
		// The three band counts map to TV03, TV36 and TV60 in low, middle and high order.
		vh.TV03.setText(item.getMinSpaceCount());			//0到x的数量
		vh.TV36.setText(item.getMidSpaceCount());			//x+1到y的数量
		vh.TV60.setText(item.getMaxSpaceCount());			//y以上
		return convertView;
	}
	
	public class ViewHolder{
		public TextView receiptDate;  //品名
		public TextView receiptNo;    //数量（台）
		public TextView TV03;	//0-x的数量
		public TextView TV36;	//x+1到y的数量
		public TextView TV60;		//y以上的数量
	}
}
