/*
 * Shows a rebate ledger as a list that wraps the detail rows in an opening-balance row and a
 * closing row. The list holds a ClientBackProfitDetailInfo at index 0, which supplies the closing
 * row's totals, and ClientCustomerBackProfitDetailItem entries from index 1 on. The two balance
 * strings come from the caller. Each row view holds two alternative layouts, and getView shows one
 * and hides the other according to position. Detail rows show a running balance that is recomputed
 * from the opening balance on every bind.
 */
package com.ralsadex.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.cloud.bean.ClientBackProfitDetailInfo;
import com.ralsadex.cloud.bean.ClientCustomerBackProfitDetailItem;
import com.ralsadex.cloud.client.R;
import com.ralsadex.cloud.util.ArithUtil;

import java.util.List;

public class SenderRebateDtlsAdapter extends BaseAdapter {
    private List<Object> orderEL;
    private LayoutInflater inflater;
    /**
     * Shown as text in the opening row, and also parsed as a double to start the running balance
     * of every detail row.
     */
    String beginSum;
    /**
     * Shown as-is in the closing row; it is not derived from the running balance.
     */
    String endSum;

    private Context context;

    public SenderRebateDtlsAdapter(Context context, List<Object> orderEL, String beginSum, String endSum) {
        this.context = context;
        this.orderEL = orderEL;
        inflater = LayoutInflater.from(context);
        this.beginSum = beginSum;
        this.endSum = endSum;

    }

    @Override
    public int getCount() {
        // One row more than the list holds: index 0 becomes the opening row and the extra last
        // position becomes the closing row. Example: a list of 4 (summary plus three items) gives
        // 5 rows, where positions 1 to 3 are items and 4 is the closing row. An empty list gives
        // no rows at all, not even the opening one.
        return orderEL.size() == 0 ? 0 : orderEL.size() + 1;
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
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.sender_rebate_datls_lvadapter, null);
            holder.adpHuiKuanL1 = (LinearLayout) view.findViewById(R.id.adpHuiKuanL1);
            holder.dateTV = (TextView) view.findViewById(R.id.dateTV);
            holder.OderNoTV = (TextView) view.findViewById(R.id.OderNoTV);
            holder.typeTV = (TextView) view.findViewById(R.id.typeTV);
            holder.shouldFillTV = (TextView) view.findViewById(R.id.shouldFillTV);
            holder.hasFillTV = (TextView) view.findViewById(R.id.hasFillTV);
            holder.balanceTV = (TextView) view.findViewById(R.id.balanceTV);
            holder.adpHuiKuanL2 = (LinearLayout) view.findViewById(R.id.adpHuiKuanL2);
            holder.nameTV = (TextView) view.findViewById(R.id.nameTV);
            holder.shouldFillTV2 = (TextView) view.findViewById(R.id.shouldFillTV2);
            holder.hasFillTV2 = (TextView) view.findViewById(R.id.hasFillTV2);
            holder.balanceTV2 = (TextView) view.findViewById(R.id.balanceTV2);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        // A recycled view may come from either row kind, so each branch sets the visibility of
        // both layouts and rewrites every field it shows.
        if (position == 0) {
            ClientBackProfitDetailInfo itemDetail = (ClientBackProfitDetailInfo) orderEL.get(0);
            holder.adpHuiKuanL1.setVisibility(View.GONE);
            holder.adpHuiKuanL2.setVisibility(View.VISIBLE);
            holder.nameTV.setText(R.string.begin);
            // The opening row has no should-pay or paid figures; clearing them removes text left
            // over from a recycled closing row.
            holder.shouldFillTV2.setText("");
            holder.hasFillTV2.setText("");
            holder.balanceTV2.setText(beginSum + "");
        } else if (position == orderEL.size()) {
            // Only the extra last position equals the list size; that row takes its should-pay and
            // paid totals from the summary object at index 0.
            ClientBackProfitDetailInfo itemDetail = (ClientBackProfitDetailInfo) orderEL.get(0);
            holder.adpHuiKuanL1.setVisibility(View.GONE);
            holder.adpHuiKuanL2.setVisibility(View.VISIBLE);
            holder.nameTV.setText(R.string.end);
            holder.shouldFillTV2.setText(itemDetail.getEndShouldPay() + "");
            holder.hasFillTV2.setText(itemDetail.getEndPaid() + "");
            holder.balanceTV2.setText(endSum + "");
        } else {
            ClientCustomerBackProfitDetailItem itemDetail = (ClientCustomerBackProfitDetailItem) orderEL.get(position);
            holder.adpHuiKuanL1.setVisibility(View.VISIBLE);
            holder.adpHuiKuanL2.setVisibility(View.GONE);
            holder.dateTV.setText(itemDetail.getDate());
            holder.OderNoTV.setText(itemDetail.getOrderNo());
            holder.typeTV.setText(itemDetail.getTypeName());

            holder.shouldFillTV.setText(itemDetail.getShouldPay() + "");
            holder.hasFillTV.setText(itemDetail.getPaid() + "");
            // The balance is beginSum plus the should-pay minus the paid amounts of the rows up to
            // this one. Example: beginSum "100", then rows 30/20 and 0/50 give 110.0 and 60.0.
            // beginSum must parse as a double or this throws NumberFormatException.
            double balance = Double.parseDouble(beginSum);
            // Starts at index 1 because index 0 is the summary object and the cast would fail on
            // it. Each bind walks all earlier items, so binding row n costs n steps.
            for (int i = 1; i <= position; i++) {
                ClientCustomerBackProfitDetailItem row = (ClientCustomerBackProfitDetailItem) orderEL.get(i);
                balance = ArithUtil.sub(ArithUtil.add(balance, row.getShouldPay().doubleValue()), row.getPaid().doubleValue());
            }
            holder.balanceTV.setText(balance + "");
        }
        return view;
    }

    public class ViewHolder {
        public LinearLayout adpHuiKuanL1;
        public TextView dateTV;
        public TextView OderNoTV;
        public TextView typeTV;
        public TextView shouldFillTV;
        public TextView hasFillTV;
        public TextView balanceTV;
        public LinearLayout adpHuiKuanL2;
        public TextView nameTV;
        public TextView shouldFillTV2;
        public TextView hasFillTV2;
        public TextView balanceTV2;
    }

}
