/*
 * Shows dispatch records (InventoryItem) as list rows with the supplier name and the dispatch
 * date. getView reads the element for the position first, then reuses or inflates the row along
 * with its OrderDetail holder. It styles the row by position: the first row hides its top view,
 * and the last row switches both texts to textColor3. Size and contents come from the caller's
 * list at each call, because the adapter stores that list directly.
 */
package com.ralsadex.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.cloud.bean.InventoryItem;
import com.ralsadex.cloud.bean.OrderEntity;
import com.ralsadex.cloud.client.R;

import java.util.List;

/*
 * 订单列表的Adapter
 */
public class OrderSchedulingAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private Context context;
	private List<InventoryItem> orderList;
	
	public OrderSchedulingAdapter(Context context, List<InventoryItem> orderList) {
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
		InventoryItem ordItem = orderList.get(position);
		OrderDetail orderDetail;
		if (convertView == null) {
			orderDetail = new OrderDetail();
			convertView = inflater.inflate(R.layout.order_new_lvadapter, null);
			orderDetail.itemListView = (LinearLayout) convertView.findViewById(R.id.itemListView);
			orderDetail.itemTopView = convertView.findViewById(R.id.itemTopView);
			orderDetail.supplierNameTv = (TextView) convertView.findViewById(R.id.supplierNameTv);
			orderDetail.DispatchDateTv = (TextView) convertView.findViewById(R.id.DispatchDateTv);
			convertView.setTag(orderDetail);
		} else {
			orderDetail = (OrderDetail) convertView.getTag();
		}
		// Position 0 hides the top view and every other row shows it, which also undoes a hide
		// carried over from a recycled first row.
		if(position == 0 ){
			orderDetail.itemTopView.setVisibility(View.GONE);
		}else{
			orderDetail.itemTopView.setVisibility(View.VISIBLE);
		}
		// For example, with 5 items only position 4 takes the textColor3 branch.
		if(position == orderList.size()-1){
			orderDetail.supplierNameTv.setTextColor(context.getResources().getColor(R.color.textColor3));
			orderDetail.DispatchDateTv.setTextColor(context.getResources().getColor(R.color.textColor3));
		}
		
		// Appending "" converts the value to a String, so a null dispatch value appears as the
		// text "null".
		orderDetail.supplierNameTv.setText(ordItem.getDispatchSupplier() + "");//表头
		orderDetail.DispatchDateTv.setText(ordItem.getDispatchDate() + "");
		return convertView;
	}
	/**
	 * Holder cached in each row's tag; getView assigns only four of its fields.
	 */
	public class OrderDetail {
		public LinearLayout itemListView;
		public View itemTopView;
		public TextView supplierNameTv;
		public TextView numberTv;
		public TextView DispatchDateTv;
		public TextView driverTv;
	}
	
	
	/**
	 * 列表不为空时刷新显示
	 */
	public void appendToList(List<OrderEntity> lists) {
		// The argument is only checked for null and its elements are not added, so the caller must
		// already have changed the adapter's own list before this refresh.
		if (lists != null) {
			notifyDataSetChanged();
		}
	}
}
