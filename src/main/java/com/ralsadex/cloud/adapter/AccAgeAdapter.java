/*
 * Binds each customer's debt record to a row showing the customer name, total debt, three aged
 * debt amounts and a three-slice pie chart of how the debt splits across them. The day boundaries
 * stored by setNode only label the three bands; until it is called both are 0. The color array is
 * filled once from resources in the constructor, while the percent array is shared scratch space
 * that every getView call overwrites. appendToList adds records to the same backing list and asks
 * the list view to redraw.
 */
package com.ralsadex.cloud.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsadex.cloud.bean.ClientCustomerDataItem;
import com.ralsadex.cloud.client.R;
import com.ralsadex.cloud.view.ChartProp;
import com.ralsadex.cloud.view.ChartView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class AccAgeAdapter extends BaseAdapter {

	private Context context;
	private List<ClientCustomerDataItem> list;
	private LayoutInflater inflater;
	/**
	 * Slice colors for the low, middle and high bands, read by the same index as the chart parts
	 * in getView.
	 */
	int[] color = new int[3];
	/**
	 * Shared by all rows; getView resets and refills it before any chart part reads it, so these
	 * starting values are never shown.
	 */
	float[] percent = {0.2f, 0.3f, 0.5f};
	/**
	 * Label font size per slice, indexed like color and percent.
	 */
	int[] fontSize = {20, 20, 20};
	//天
	int smallNode;
	//天
	int bigNode;
	
	public AccAgeAdapter(Context context, List<ClientCustomerDataItem> list) {
		this.context = context;
		this.list = list;
		this.inflater = LayoutInflater.from(context);
		Resources res = context.getResources();
		color[0] = res.getColor(R.color.min);
		color[1] = res.getColor(R.color.mid);
		color[2] = res.getColor(R.color.max);
	}

	/**
	 * 设置结点
	 * eg：x天，y天
	 * 0-x
	 * x+1到y
	 * y以上
	 * @param x
	 * @param y
	 * */
	public void setNode(int x, int y) {
		// The values are only stored, so rows already on screen keep their old labels until they
		// are bound again.
		this.smallNode = x;
		this.bigNode = y;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0; 
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldView hv = null;
		ClientCustomerDataItem item = list.get(position);
		// Only a fresh row inflates the layout, sets the chart geometry and creates the chart
		// parts; a recycled row reuses the holder and its parts from its tag.
		if (convertView == null){
			hv = new HoldView();
			convertView = inflater.inflate(R.layout.accage_adt, null);
			hv.customerName = (TextView) convertView.findViewById(R.id.customerName);
			hv.debtAdt = (TextView) convertView.findViewById(R.id.debtAdt);
			hv.tv3 = (TextView) convertView.findViewById(R.id.tv3);
			hv.tv2 = (TextView) convertView.findViewById(R.id.tv2);
			hv.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			hv.interval1 = (TextView) convertView.findViewById(R.id.interval1);
			hv.interval2 = (TextView) convertView.findViewById(R.id.interval2);
			hv.interval3 = (TextView) convertView.findViewById(R.id.interval3);
			hv.mChartView = (ChartView) convertView.findViewById(R.id.chartView);
			hv.mChartView.setAntiAlias(true);// 抗锯齿
	        hv.mChartView.setCenter(new Point(110, 110));// 圆形图中心位置
	        hv.mChartView.setR(90);// 圆形图半径
	        hv.mChartView.setStartAngle(30);
	        // The parts kept here are walked in the loop at the end of getView, which reads color,
	        // percent and fontSize with the same index.
	        hv.acps = hv.mChartView.createCharts(3);
			convertView.setTag(hv);
		} else {
			hv = (HoldView) convertView.getTag();
		}
		hv.customerName.setTag(item);
		hv.customerName.setText(item.getCustomerName());
		//设置余额		
		hv.tv3.setText(""+item.getMaxSpaceDebt());
		hv.tv2.setText(""+item.getMidSpaceDebt());
		hv.tv1.setText(""+item.getMinSpaceDebt());
		hv.debtAdt.setText("欠款总额: " + item.getTotalDebt()); // 总额
		//设置时间段
		hv.interval1.setText("0-"+smallNode+"天");
		// With setNode(30, 60) the three labels read 0-30天, 31-60天 and 60天以上.
		hv.interval2.setText(""+(smallNode+1)+"-"+bigNode+"天");
		hv.interval3.setText(""+(bigNode)+"天以上");
		//设置百分比
		BigDecimal sum = item.getMaxSpaceDebt().add(item.getMinSpaceDebt().add(item.getMidSpaceDebt()));
		Log.i("", item.getCustomerName());
		// Reset first so a row whose bands sum to zero does not keep the shares of the row bound
		// before it.
		percent[0] = 0;
		percent[1] = 0;
		percent[2] = 0;
		//总额为0时百分比保持为0，避免除以0
		if(sum.doubleValue() != 0) {
			// Each band is divided by the sum to 10 decimal places, rounded half up, then turned
			// into a float through its string form; for bands of 200, 300 and 500 the sum is 1000
			// and the shares are 0.2, 0.3 and 0.5.
			percent[0] = Float.valueOf("" + item.getMinSpaceDebt().divide(sum, 10, BigDecimal.ROUND_HALF_UP));
			percent[1] = Float.valueOf("" + item.getMidSpaceDebt().divide(sum, 10, BigDecimal.ROUND_HALF_UP));
			percent[2] = Float.valueOf("" + item.getMaxSpaceDebt().divide(sum, 10, BigDecimal.ROUND_HALF_UP));
		}
		
		int clen = hv.acps.size();
		for(int i = 0; i < clen; i ++) {
			ChartProp cp = hv.acps.get(i);
			cp.setColor(color[i]);
			Log.i("", i + " ----- " + percent[i]);
			cp.setPercent(percent[i]);
			cp.setFontSize(fontSize[i]);
		}
		return convertView;
	}
	
	public class HoldView{
		public TextView customerName;  //客户
		public TextView debtAdt;  //金额
		public TextView tv3;        //大于
		public TextView tv2;  //中间
		public TextView tv1;		  //低于	
		public TextView interval1, interval2, interval3;  //间隔
		public ChartView mChartView;       	
		ArrayList<ChartProp> acps;
	}
	
	public void appendToList(List<ClientCustomerDataItem> list) {
		if (list != null) {
			this.list.addAll(list);
			notifyDataSetChanged();
		}
	}
}
