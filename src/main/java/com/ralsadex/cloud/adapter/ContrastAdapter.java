/*
 * Shows one row per CustomerEntity: name, received amount, opening amount, sales amount, closing
 * amount and date, each copied straight from the entity's fields as text. Rows are recycled
 * through a holder kept as the view's tag.
 */
package com.ralsadex.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsadex.cloud.bean.CustomerEntity;
import com.ralsadex.cloud.client.R;

import java.util.List;

public class ContrastAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	List<CustomerEntity> customerList;

	public ContrastAdapter(Context context, List<CustomerEntity> customerList) {
		this.context = context;
		this.customerList = customerList;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return customerList.size();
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
		// The element is read once here and reused for every text set below.
		CustomerEntity item = customerList.get(position);
		Contrast view;
		if (convertView == null) {

			view = new Contrast();
			convertView = inflater.inflate(R.layout.contrast_lvadapter, null);
			view.companyNameTv = (TextView) convertView
					.findViewById(R.id.companyNameTv);
			view.backMoneyTv = (TextView) convertView
					.findViewById(R.id.backMoneyTv);
			view.qiChuTv = (TextView) convertView.findViewById(R.id.qiChuTv);
			view.tiTuiKuanTv = (TextView) convertView
					.findViewById(R.id.tiTuiKuanTv);
			view.balanceTv = (TextView) convertView.findViewById(R.id.balanceTv);
			view.dateTv = (TextView) convertView.findViewById(R.id.dateTv);
			convertView.setTag(view);

		} else {
			view = (Contrast) convertView.getTag();
		}
		// Texts are set only when the position is inside the list and the element is not null.
		if (customerList.size() > position && customerList != null
				&& customerList.get(position) != null) {
			view.companyNameTv.setText(item.CustomerName);
			// The received-amount view takes receiptAmt, and the view cached as tiTuiKuanTv takes
			// salesAmt. Any change to the layout ids has to keep this mapping.
			view.backMoneyTv.setText(item.receiptAmt);
			view.qiChuTv.setText(item.beginAmt);
			view.tiTuiKuanTv.setText(item.salesAmt);
			view.balanceTv.setText(item.endAmt);
			view.dateTv.setText(item.conDate);
			System.out
					.println(item.receiptAmt + "《===date-->" + item.conDate);
		}

		return convertView;
	}

	/**
	 * Caches the six text views of one row so they are looked up only when the row is first
	 * inflated.
	 */
	private class Contrast {
		public TextView companyNameTv, backMoneyTv, qiChuTv, tiTuiKuanTv,
				balanceTv, dateTv;
	}

}
