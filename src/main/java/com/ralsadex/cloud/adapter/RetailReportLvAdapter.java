/*
 * Lists shops with a star icon showing whether each has reported, and the shop name beside it. The
 * constructor's list is held by reference, so getView always reads its current contents.
 * appendToList only triggers a redraw, which is how changes made to that same list reach the
 * screen. Rows are recycled through a HoldView kept in the view tag.
 */
package com.ralsadex.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.cloud.bean.ClientShopVo;
import com.ralsadex.cloud.client.R;

import java.util.List;

/**
 * Shops to report on, one per row: a star for the report status and the shop name. Row taps are
 * handled by the list's own item click listener.
 */
public class RetailReportLvAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Shared with the caller; its size and rows are read live on each getCount and getView.
	 */
	private List<ClientShopVo> shopList;

	public RetailReportLvAdapter(Context context, List<ClientShopVo> list) {
		super();
		shopList = list;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return shopList.size();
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
		HoldView holdView;
		if (convertView == null) {
			holdView = new HoldView();
			convertView = inflater.inflate(R.layout.retailreport_lvadapter, null);
			holdView.stateIV = (ImageView) convertView.findViewById(R.id.stateIV);
			holdView.shopTv = (TextView) convertView.findViewById(R.id.shopTv);
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}

		// "1" 已上报显示实心星，"0" 未上报显示空心星
		if ("1".equals(shopList.get(position).getReportStatus())) {
			holdView.stateIV.setBackgroundResource(R.drawable.star_fill);
		} else if ("0".equals(shopList.get(position).getReportStatus())) {
			holdView.stateIV.setBackgroundResource(R.drawable.star_blank);
		}
		holdView.shopTv.setText(shopList.get(position).getShopName());
		return convertView;
	}

	private class HoldView {
		public ImageView stateIV;
		public TextView shopTv;
	}

	/**
	 * 列表不为空时刷新显示
	 */
	public void appendToList(List<ClientShopVo> lists) {
		// A null argument skips the redraw. A non-null one is never read and only serves as the
		// signal to call notifyDataSetChanged.
		if (lists != null) {
			notifyDataSetChanged();
		}
	}
}
