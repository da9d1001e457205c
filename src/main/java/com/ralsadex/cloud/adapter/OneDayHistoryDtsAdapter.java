/*
 * Shows one day's reported products in a list, filling three text fields per row from a
 * ClientReportProductItem. The list passed to the constructor is held by reference and read by
 * position in getView. Rows are recycled through a ViewHolder stored in the view tag. Price and
 * sales count are built as small HTML strings so that the number after each label is drawn in an
 * orange font colour.
 */
package com.ralsadex.cloud.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsadex.cloud.bean.ClientReportProductItem;
import com.ralsadex.cloud.client.R;

import java.util.List;

/**
 * One row per product reported on the chosen day: product name, unit price and sales count.
 */
public class OneDayHistoryDtsAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Read directly by getCount and getView; the adapter never copies or changes it.
	 */
	List<ClientReportProductItem> adbpList;

	public OneDayHistoryDtsAdapter(Context context, List<ClientReportProductItem> adbpList) {
		this.adbpList = adbpList;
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
		// Only a new row is inflated and has its three TextViews looked up; recycled rows reuse
		// the holder from their tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.oneday_historydts_lvadapter, null);
			holder.odProductNameTv = (TextView) convertView.findViewById(R.id.odProductNameTv);
			holder.odPriceTv = (TextView) convertView.findViewById(R.id.odPriceTv);
			holder.odSalesCountTv = (TextView) convertView.findViewById(R.id.odSalesCountTv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ClientReportProductItem item = adbpList.get(position);
		holder.odProductNameTv.setText(item.getProductName());
		// Html.fromHtml renders the font tag, so a price of "12.5" shows the label followed by
		// 12.5 in colour. A null price is joined in as the text null.
		holder.odPriceTv.setText(Html.fromHtml("单价:<font color=\"#f57209\">" + item.getPrice()));
		holder.odSalesCountTv.setText(Html.fromHtml("零售量:<font color=\"#f57209\">" + item.getSalesCount()));
		return convertView;
	}

	public class ViewHolder {
		public TextView odProductNameTv, odPriceTv, odSalesCountTv;
	}
}
