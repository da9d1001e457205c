/*
 * Binds a list of RmDetailsEntity rows to three-column list rows. The type string given at
 * construction picks what the first two columns show: the receipt number and date when it equals
 * "receipt", and the product name and quantity otherwise. The third column shows the amount in
 * both cases. Row views are reused through a ViewHolder kept in each view's tag, so the three view
 * lookups happen only when a row is first inflated.
 */
package com.ralsadex.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsadex.cloud.bean.RmDetailsEntity;
import com.ralsadex.cloud.client.R;

import java.util.List;

public class SalesProgressDetailsAdapter extends BaseAdapter {

    private List<RmDetailsEntity> orderEL;
    private LayoutInflater inflater;

    /**
     * Compared with "receipt" on every bind; null or any other value selects the product columns.
     */
    String type;

    public SalesProgressDetailsAdapter(Context context,
                                       List<RmDetailsEntity> orderEL, String type) {
        this.orderEL = orderEL;
        inflater = LayoutInflater.from(context);
        this.type = type;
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
            view = inflater.inflate(R.layout.sales_progress_detail_lvadapter,
                    null);
            holder.Type = (TextView) view.findViewById(R.id.modelTV);
            holder.Count = (TextView) view.findViewById(R.id.numberTV);
            holder.Doubl = (TextView) view.findViewById(R.id.amountTV);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Both branches write all three columns, so a recycled row never keeps text from the item
        // it showed before.
        if (!"receipt".equals(type)) {
            RmDetailsEntity orderE = orderEL.get(position);
            holder.Type.setText(orderE.productName);
            // Appending "" hands setText a string whatever the field's type; if the field is an
            // int, passing it bare would pick the resource-id overload of setText.
            holder.Count.setText(orderE.qty + "");
            holder.Doubl.setText(orderE.Amt + "");
        } else {
            RmDetailsEntity orderE = orderEL.get(position);
            holder.Type.setText(orderE.receiptNo);
            holder.Count.setText(orderE.receiptDate + "");
            holder.Doubl.setText(orderE.Amt + "");
        }
        return view;
    }

    public class ViewHolder {
        public TextView Type;
        public TextView Count;
        public TextView Doubl;
    }

}
