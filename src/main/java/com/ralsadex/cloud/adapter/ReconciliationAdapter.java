/*
 * Supplies rows for a reconciliation list backed by a list of strings, and each row has two tap
 * targets. getView reuses a recycled row or inflates one, caching its six text views in
 * RclProduct, and fills the views for any in-range, non-null element. It then attaches two
 * listeners: tapping the return-money text opens ReturnDetailsActivity, and tapping the return
 * text opens ReturnWorkActivity. Neither listener passes extras, and the row count follows the
 * list's size.
 */
package com.ralsadex.cloud.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsadex.cloud.client.R;
import com.ralsadex.cloud.client.ReturnDetailsActivity;
import com.ralsadex.cloud.client.ReturnWorkActivity;

import java.util.List;

public class ReconciliationAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<String> list;
	public ReconciliationAdapter(Context context, List<String> list) {
		super();
		this.context = context;
		this.list = list;
		this.inflater = LayoutInflater.from(context);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		RclProduct rclProduct;
		if (convertView == null) {
			rclProduct = new RclProduct();
			convertView = inflater.inflate(R.layout.reconciliation_lvadapter,
					null);
			rclProduct.rclCompanyTv = (TextView) convertView
					.findViewById(R.id.rclCompanyTv);
			rclProduct.rclReturnMoneyTv = (TextView) convertView
					.findViewById(R.id.rclReturnMoneyTv);
			rclProduct.rclInitialTv = (TextView) convertView
					.findViewById(R.id.rclInitialTv);
			rclProduct.rclReturnTv = (TextView) convertView
					.findViewById(R.id.rclReturnTv);
			rclProduct.rclBalanceTv = (TextView) convertView
					.findViewById(R.id.rclBalanceTv);
			rclProduct.rclDateTv = (TextView) convertView
					.findViewById(R.id.rclDateTv);
			convertView.setTag(rclProduct);
		} else {
			rclProduct = (RclProduct) convertView.getTag();
		}

		// The texts written below are constants; the element itself is only tested for null and is
		// not displayed.
		if (list.size() > position && list != null && list.get(position) != null) {
			rclProduct.rclCompanyTv.setText("合肥苏宁电器");
			rclProduct.rclReturnMoneyTv.setText("1000");
			rclProduct.rclInitialTv.setText("12000");
			rclProduct.rclReturnTv.setText("100");
			rclProduct.rclBalanceTv.setText("200");
			rclProduct.rclDateTv.setText("2013.11.11");
		}

		// Listeners are attached on every bind, whatever the check above decided, and carry no row
		// data, so every row opens the same screen.
		rclProduct.rclReturnMoneyTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						ReturnDetailsActivity.class);
				context.startActivity(intent);
			}
		});

		// Same pattern as above: no extras are added, so ReturnWorkActivity cannot tell which row
		// was tapped.
		rclProduct.rclReturnTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ReturnWorkActivity.class);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Holder for the six text views, stored in each row's tag.
	 */
	private class RclProduct {

		public TextView rclCompanyTv;

		public TextView rclReturnMoneyTv;

		public TextView rclInitialTv;

		public TextView rclReturnTv;

		public TextView rclBalanceTv;

		public TextView rclDateTv;
	}
}
