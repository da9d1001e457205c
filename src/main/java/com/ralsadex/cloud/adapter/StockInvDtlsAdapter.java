/*
 * Shows stock inventory detail items as three-column list rows: product id, store count and
 * turnover days, each read through a getter of ClientCustomerStockInvDetailItem. Row views are
 * reused through a ViewHolder kept in the view tag.
 */
package com.ralsadex.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsadex.cloud.bean.ClientCustomerStockInvDetailItem;
import com.ralsadex.cloud.client.R;

import java.util.List;

public class StockInvDtlsAdapter extends BaseAdapter {
    private List<Object> orderEL;
    private LayoutInflater inflater;

    private Context context;

    public StockInvDtlsAdapter(Context context, List<Object> orderEL) {
        this.context = context;
        this.orderEL = orderEL;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return orderEL.size();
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
            view = inflater.inflate(R.layout.stockinv_datls_lvadapter, null);
            holder.receiptDate = (TextView) view.findViewById(R.id.adpDate);
            holder.receiptNo = (TextView) view.findViewById(R.id.adpOderNo);
            holder.Amt = (TextView) view.findViewById(R.id.adpMoney);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Each list element must be a ClientCustomerStockInvDetailItem; the cast fails on anything
        // else.
        ClientCustomerStockInvDetailItem itemDetail = (ClientCustomerStockInvDetailItem) orderEL.get(position);

        // The holder fields keep their receiptDate, receiptNo and Amt names but carry the product
        // id, store count and turnover days, in that order.
        holder.receiptDate.setText(itemDetail.getProductId());
        holder.receiptNo.setText(itemDetail.getStoreCount());
        holder.Amt.setText(itemDetail.getTurnoverDay());

        return view;
    }

    public class ViewHolder {
        public TextView receiptDate;
        public TextView receiptNo;
        public TextView Amt;
    }

}
