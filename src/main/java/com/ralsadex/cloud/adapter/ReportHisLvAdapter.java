/*
 * Shows per-shop report history rows from ClientShopReportVo, with a star for report status, the
 * shop name, the monthly sum and the monthly count. Tapping a row opens DelayReportActivity for
 * that shop. getView reuses or inflates the row together with its HoldView holder, then binds
 * every field from the element at the position. The click listener looks up the element by
 * position only when tapped, so it reads whatever the list holds at that index at that moment.
 */
package com.ralsadex.cloud.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.cloud.bean.ClientShopReportVo;
import com.ralsadex.cloud.client.DelayReportActivity;
import com.ralsadex.cloud.client.R;

import java.util.List;

public class ReportHisLvAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<ClientShopReportVo> reportList;

	public ReportHisLvAdapter(Context context, List<ClientShopReportVo> list) {
		super();
		this.context = context;
		reportList = list;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return reportList.size();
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
			convertView = inflater.inflate(R.layout.reporthis_lvadapter, null);
			holdView.stateIV = (ImageView) convertView
					.findViewById(R.id.stateIV);
			holdView.shopTv = (TextView) convertView.findViewById(R.id.shopTv);
			holdView.gayReport = (TextView) convertView.findViewById(R.id.gayReport);
			holdView.monthQty = (TextView) convertView.findViewById(R.id.monthQty);
			holdView.monthRetaiTv = (TextView) convertView.findViewById(R.id.monthRetaiTv);
			holdView.reportHisLL = (RelativeLayout) convertView.findViewById(R.id.reportHisRel);
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}
		
		// "1" sets the filled star and "0" the blank one; any other status, including null, leaves
		// the background the view already had.
		if("1".equals(reportList.get(position).getReportStatus())){
			holdView.stateIV.setBackgroundResource(R.drawable.star_fill);
		}else if("0".equals(reportList.get(position).getReportStatus())){
			holdView.stateIV.setBackgroundResource(R.drawable.star_blank);
		}
		holdView.shopTv.setText(reportList.get(position).getShopName());
		holdView.monthRetaiTv.setText(reportList.get(position)
				.getMonthSum());
		holdView.monthQty.setText(reportList.get(position).getMonthCount());
		// position is final so the listener can capture it, and the list is read again at tap
		// time, not at bind time.
		holdView.reportHisLL.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,DelayReportActivity.class);
				// The shopId and shopName extras tell the started activity which shop was tapped.
				intent.putExtra("shopId", reportList.get(position).getShopId());
				intent.putExtra("shopName", reportList.get(position).getShopName());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * gayReport is looked up in getView but never written.
	 */
	private class HoldView {
		public ImageView stateIV;
		public TextView shopTv,gayReport;
		public TextView monthRetaiTv,monthQty;
		public RelativeLayout reportHisLL;
	}

	/**
	 * 列表不为空时刷新显示
	 */
	public void appendToList(List<ClientShopReportVo> lists) {
		// Refreshes only when the argument is non-null; its contents are not merged, because
		// reportList is the list the caller passed to the constructor.
		if (lists != null) {
			notifyDataSetChanged();
		}
	}
}
