/*
 * Lists inventory delivery details, casting each element of an Object list to
 * ClientCustomerInventoryDetailItem. Each row shows the logistics id, phone, arrival date and
 * driver name after fixed labels. A top view is hidden on the first row and shown on all later
 * rows. Rows are recycled through a holder kept as the tag.
 */
package com.ralsadex.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsadex.cloud.bean.ClientCustomerInventoryDetailItem;
import com.ralsadex.cloud.client.R;

import java.util.List;

public class InventoryDtlsAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Every element must be a ClientCustomerInventoryDetailItem, because getView casts it without
	 * checking.
	 */
	private List<Object> orderEL;

	public InventoryDtlsAdapter(Context context, List<Object> orderEL) {
		this.context = context;
		this.orderEL = orderEL;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return orderEL.size();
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
		ViewHolder holder;
		if (convertView == null) {

			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.order_scheduling_lvadapter, null);

			holder.itemTopView = convertView.findViewById(R.id.itemTopView);
			// The holder names differ from the layout ids: orderNo reads supplierNameTv, and tel
			// reads numberTv. The layout is shared with the order scheduling list.
			holder.orderNo = (TextView) convertView
					.findViewById(R.id.supplierNameTv);
			holder.tel = (TextView) convertView.findViewById(R.id.numberTv);
			holder.driverName = (TextView) convertView
					.findViewById(R.id.driverTv);
			holder.toDate = (TextView) convertView
					.findViewById(R.id.arrivalDateTv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ClientCustomerInventoryDetailItem receipt = (ClientCustomerInventoryDetailItem) orderEL
				.get(position);
		// The top view is reset on every bind because a recycled row may have last been position
		// 0. For example, the row at position 3 may reuse the view of position 0 and must show it
		// again.
		if (position == 0) {
			holder.itemTopView.setVisibility(View.GONE);
		} else {
			holder.itemTopView.setVisibility(View.VISIBLE);
		}
		// Getter values are concatenated after the labels, so a null value appears as null.
		holder.orderNo.setText("物流单号：" + receipt.getLogisticId());
		holder.tel.setText("tel：" + receipt.getTel());
		holder.toDate.setText("到货日期："
				+ receipt.getDate());
		holder.driverName.setText("司机：" + receipt.getDriverName());
		return convertView;
	}

	/**
	 * Holds the top view and the four text views of a row.
	 */
	public class ViewHolder {
		public View itemTopView;
		public TextView orderNo, tel, driverName, toDate;
	}

}
