/*
 * Lists back-profit records per customer, one row each, showing the customer name and four
 * labelled sums: opening, newly added, closing balance and amount cashed this period. Rows reuse a
 * HoldView holder kept as the view's tag. getView stores the row's item in the holder and writes
 * the texts.
 */
package com.ralsadex.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsadex.cloud.bean.ClientCustomerBackProfitItem;
import com.ralsadex.cloud.client.R;

import java.util.List;

public class BackProAdt extends BaseAdapter{
    private Context context;
    private LayoutInflater inflater;
    private List<ClientCustomerBackProfitItem> list;
    
    public BackProAdt(Context context,List<ClientCustomerBackProfitItem> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

	@Override
	public int getCount() {
		return list.size();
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
		HoldView holdView;
		if (convertView == null) {
			holdView = new HoldView();
			convertView = inflater.inflate(R.layout.backpro_adt, null);
			holdView.bpComstomerTv = (TextView) convertView.findViewById(R.id.nameTv);
			holdView.beginTv = (TextView) convertView.findViewById(R.id.beginTv);
			holdView.newTv = (TextView) convertView.findViewById(R.id.newTv);
			holdView.balanceTv = (TextView) convertView.findViewById(R.id.balanceTv);
			holdView.cashTv = (TextView) convertView.findViewById(R.id.cashTv);
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}
		holdView.item = list.get(position);
		holdView.bpComstomerTv.setText(list.get(position).getCustomerName());
		// Each sum is appended to its label by string concatenation, so an opening sum of 100
		// shows as "期初:100".
		holdView.beginTv.setText("期初:"+list.get(position).getBeginSum());
		holdView.newTv.setText("本期新增:"+list.get(position).getAddedSum());
		holdView.balanceTv.setText("期末余额:"+list.get(position).getEndSum());
		holdView.cashTv.setText("本期兑现:"+list.get(position).getHonorSum());
		
		return convertView;
	}
	
	/**
	 * Does not read the list passed in; a non-null argument only triggers a redraw, so items must
	 * already be in the list given to the constructor.
	 */
	public void appendToList(List<ClientCustomerBackProfitItem> lists) {
		if (lists != null) {
			notifyDataSetChanged();
		}
	} 
	
	public class HoldView{
		public TextView bpComstomerTv; //客户名称
		public TextView beginTv; //期初
		public TextView newTv; //新增
		public TextView balanceTv; //余额
		public TextView cashTv; //本期兑现
		public ClientCustomerBackProfitItem item;
	}
    
    
}
