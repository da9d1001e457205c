/*
 * Lists customers with their stored amounts split into three age bands and draws each customer's
 * split as a three-slice chart. Each row shows the name, the total, the three band amounts and
 * labels for the band ranges, built from the two nodes set through setNode. It also shows a
 * ChartView whose slices are sized by each band's share of the sum. Chart geometry is set only
 * when a row is first inflated, while colours, shares and font sizes are reapplied on every bind
 * through one percent array held by the adapter.
 */
package com.ralsadex.cloud.adapter;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsadex.cloud.bean.ClientCustomerDataItem;
import com.ralsadex.cloud.bean.ClientCustomerStockInvItem;
import com.ralsadex.cloud.client.R;
import com.ralsadex.cloud.util.ArithUtil;
import com.ralsadex.cloud.view.ChartProp;
import com.ralsadex.cloud.view.ChartView;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户明细列表
 */
public class StockInvAdapter extends BaseAdapter {
    private List<ClientCustomerStockInvItem> list;
    private LayoutInflater inflater;
    /**
     * Slice colours in band order min, mid, max, read once from resources in the constructor.
     */
    int[] color = new int[3];
    /**
     * Scratch space shared by all rows; getView overwrites all three entries before use, so the
     * starting values never reach a chart.
     */
    float[] percent = new float[]{0.2f, 0.3f, 0.5f};
    int[] fontSize = new int[]{20, 20, 20};
    private Context context;
    /**
     * Day limits of the bands. Both stay 0 until setNode is called, so the first two range labels
     * would read 0-0 and 1-0.
     */
    int smallNode;
    int bigNode;

    public StockInvAdapter(Context context, List<ClientCustomerStockInvItem> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        color[0] = context.getResources().getColor(R.color.min);
        color[1] = context.getResources().getColor(R.color.mid);
        color[2] = context.getResources().getColor(R.color.max);

    }

    /**
     * Only stores the limits and triggers no rebind, so rows already on screen keep their old
     * labels until they are bound again.
     */
    public void setNode(int smallNode, int bigNode) {
        this.smallNode = smallNode;
        this.bigNode = bigNode;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClientCustomerStockInvItem customer = list.get(position);
        HoldView holdView;
        if (convertView == null) {
            holdView = new HoldView();
            convertView = inflater.inflate(R.layout.accage_adt, null);
            holdView.customerName = (TextView) convertView.findViewById(R.id.customerName);
            holdView.debtAdt = (TextView) convertView.findViewById(R.id.debtAdt);
            holdView.tv3 = (TextView) convertView.findViewById(R.id.tv3);
            holdView.tv2 = (TextView) convertView.findViewById(R.id.tv2);
            holdView.tv1 = (TextView) convertView.findViewById(R.id.tv1);
            holdView.interval1 = (TextView) convertView.findViewById(R.id.interval1);
            holdView.interval2 = (TextView) convertView.findViewById(R.id.interval2);
            holdView.interval3 = (TextView) convertView.findViewById(R.id.interval3);
            holdView.mChartView = (ChartView) convertView.findViewById(R.id.chartView);
            holdView.mChartView.setAntiAlias(true);
            // Centre, radius, start angle and the three slices are set up only for a new view; a
            // recycled view keeps its chart, and only the slice properties change below.
            holdView.mChartView.setCenter(new Point(110, 110));
            holdView.mChartView.setR(90);
            holdView.mChartView.setStartAngle(30f);
            holdView.acps = holdView.mChartView.createCharts(3);
            convertView.setTag(holdView);
        } else {
            holdView = (HoldView) convertView.getTag();
        }
        holdView.customerName.setTag(customer);
        holdView.customerName.setText(customer.getCustomerName());

        holdView.tv3.setText(customer.getMaxSpaceStore() + "");
        holdView.tv2.setText(customer.getMidSpaceStore() + "");
        holdView.tv1.setText(customer.getMinSpaceStore() + "");
        holdView.debtAdt.setText("欠款总额: " + customer.getTotalStore());
        // Example: with smallNode 30 and bigNode 60, the labels read 0-30天, 31-60天 and 60天以上.
        holdView.interval1.setText("0-" + smallNode + "天");
        holdView.interval2.setText((smallNode + 1) + "-" + bigNode + "天");
        holdView.interval3.setText(bigNode + "天以上");
        // Sum of the three bands, used as the denominator of each share.
        Double count = ArithUtil.add(customer.getMinSpaceStore().doubleValue(), customer.getMidSpaceStore().doubleValue(), customer.getMaxSpaceStore().doubleValue());
        percent[0] = 0.0f;
        percent[1] = 0.0f;
        percent[2] = 0.0f;
        // A zero sum leaves every share at 0 instead of dividing by zero. Example: bands of 20, 30
        // and 50 sum to 100 and give shares of 0.2, 0.3 and 0.5.
        if (count.doubleValue() != 0.0) {
            // The quotient is turned into a float by way of its string form.
            percent[0] = Float.valueOf(ArithUtil.div(customer.getMinSpaceStore().doubleValue(), count.doubleValue()) + "");
            percent[1] = Float.valueOf(ArithUtil.div(customer.getMidSpaceStore().doubleValue(), count.doubleValue()) + "");
            percent[2] = Float.valueOf(ArithUtil.div(customer.getMaxSpaceStore().doubleValue(), count.doubleValue()) + "");
        }

        int size = holdView.acps.size();
        // Indexes the three-entry colour, percent and font size arrays, so it relies on the chart
        // holding at most three slices.
        for (int i = 0; i < size; i++) {
            ChartProp acp = holdView.acps.get(i);
            acp.setColor(color[i]);
            Log.i("", i + " ----- " + percent[i]);
            acp.setPercent(percent[i]);
            acp.setFontSize(fontSize[i]);
        }


        return convertView;
    }

    public void appendToList(List<ClientCustomerDataItem> lists) {
        if (lists == null) {
            return;
        }
        notifyDataSetChanged();
    }


    public class HoldView {
        public TextView customerName;
        public TextView debtAdt;
        public TextView tv3;
        public TextView tv2;
        public TextView tv1;
        public TextView interval1;
        public TextView interval2;
        public TextView interval3;
        public ChartView mChartView;
        ArrayList<ChartProp> acps;
    }
}
