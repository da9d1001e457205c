/*
 * Lists one ClientShopReportItemVo per row with report date, sales count and sales sum. The two
 * figures are built as HTML so the value after each label is drawn in the given font color. Rows
 * are recycled through a holder kept as the view's tag.
 */
package com.ralsadex.cloud.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsadex.cloud.bean.ClientShopReportItemVo;
import com.ralsadex.cloud.client.R;

import java.util.List;

public class HistoryDtsAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	List<ClientShopReportItemVo> adbpList;

	public HistoryDtsAdapter(Context context,List<ClientShopReportItemVo> adbpList) {
		this.context = context;
		this.adbpList=adbpList;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return adbpList.size();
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
			convertView = inflater.inflate(R.layout.historyddts_lvadapter, null);
			holder.hdDate = (TextView) convertView.findViewById(R.id.hdDateTv);
			holder.hdRetailCountTv= (TextView) convertView.findViewById(R.id.hdRetailCountTv);
			holder.hdRetailMoneyTv= (TextView) convertView.findViewById(R.id.hdRetailMoneyTv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.hdDate.setText(adbpList.get(position).getReportDate());
		// The count is appended after the opening font tag, so it takes that color while the label
		// keeps the default. A null count is shown as the text null.
		holder.hdRetailCountTv.setText(Html.fromHtml("零售量:<font color=\"#f57209\">" + adbpList.get(position).getSalesCount()));
		holder.hdRetailMoneyTv.setText(Html.fromHtml("零售额:<font color=\"#f57209\">" + adbpList.get(position).getSalesSum()));
		return convertView;
	}

	

	/**
	 * Caches the three text views of a row so they are looked up only when the row is inflated.
	 */
	public class ViewHolder {
		public TextView hdDate,hdRetailCountTv, hdRetailMoneyTv;
		
	}
	

}
