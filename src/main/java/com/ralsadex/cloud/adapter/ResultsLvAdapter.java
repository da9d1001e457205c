/*
 * Displays performance figures with one RmItemEntity per row: the party name, the monthly actual
 * amount, the completion rate and the year-on-year rate. getView reuses or inflates the row with
 * its Repertory holder, then renders the three figures as HTML so each value is coloured apart
 * from its label.
 */
package com.ralsadex.cloud.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsadex.cloud.bean.OrderEntity;
import com.ralsadex.cloud.bean.RmItemEntity;
import com.ralsadex.cloud.client.R;

import java.util.List;

/**
 * 业绩
 *
 */
public class ResultsLvAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context; 
	private List<RmItemEntity> listEntity;
	public ResultsLvAdapter(Context context, List<RmItemEntity> entity) {
		super();
		this.context=context;
		this.listEntity=entity;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return listEntity.size();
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
		Repertory repertory;
		if (convertView == null) {
			repertory = new Repertory();
			convertView = inflater.inflate(R.layout.results_lvadapter, null);
			repertory.tv1 = (TextView) convertView.findViewById(R.id.resultTv1);
			repertory.tv2 = (TextView) convertView.findViewById(R.id.resultTv2);
			repertory.tv3 = (TextView) convertView.findViewById(R.id.resultTv3);
			repertory.tv4 = (TextView) convertView.findViewById(R.id.resultTv4);
			convertView.setTag(repertory);
		} else {
			repertory = (Repertory) convertView.getTag();
		}
		// If the position is out of range or the element is null, a reused row keeps its previous
		// texts.
		if (listEntity.size() > position && listEntity.get(position) != null) {
			 repertory.tv1.setText(listEntity.get(position).partyName);
			 // Html.fromHtml shows the label in the default colour and everything after the font
			 // tag in #f57209; a monthActualAmt of 1200 appears as the label followed by 1200 in
			 // that colour.
			 repertory.tv2.setText(Html.fromHtml("月实际:<font color=\"#f57209\">"+listEntity.get(position).monthActualAmt));
			 repertory.tv3.setText(Html.fromHtml("完成率:<font color=\"#f57209\">"+listEntity.get(position).partyMonthACR));
			 repertory.tv4.setText(Html.fromHtml("同比:<font color=\"#f57209\">"+listEntity.get(position).partyLastPeriodACR));
		}
		return convertView;
	}

	/**
	 * 列表不为空时刷新显示
	 */
	public void appendToList(List<OrderEntity> lists) {
		// The argument is only checked for null and nothing is appended to listEntity.
		if (lists != null) {
			notifyDataSetChanged();
		}
	}

	/**
	 * Holder for the four text views, cached in each row's tag.
	 */
	private class Repertory {
		public TextView tv1;
		public TextView tv2;
		public TextView tv3;
		public TextView tv4;
	}
}
