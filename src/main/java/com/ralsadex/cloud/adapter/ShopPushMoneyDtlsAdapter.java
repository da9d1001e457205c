/*
 * Shows commission figures as five-column list rows. The first list element does double duty: at
 * position 0 it fills a totals row from its sum getters, with a fixed label in the first column.
 * Every other position shows that element's per-product values. Row views are reused through a
 * ViewHolder kept in the view tag.
 */
package com.ralsadex.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsadex.cloud.bean.ClientCommissionVo;
import com.ralsadex.cloud.client.R;

import java.util.List;

public class ShopPushMoneyDtlsAdapter extends BaseAdapter {
	private List<Object> orderEL;
	private LayoutInflater inflater;

    private Context context;

    public ShopPushMoneyDtlsAdapter(Context context, List<Object> orderEL) {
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
			view = inflater.inflate(R.layout.shop_push_money_detail_lvadapter, null);
			holder.shopPush1 = (TextView) view.findViewById(R.id.shopPush1); 
			holder.shopPush2 = (TextView) view.findViewById(R.id.shopPush2);
			holder.shopPush3 = (TextView) view.findViewById(R.id.shopPush3);
			holder.shopPush4 = (TextView) view.findViewById(R.id.shopPush4);
			holder.shopPush5 = (TextView) view.findViewById(R.id.shopPush5);
			
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
        
        // Every element must be a ClientCommissionVo, including the one at index 0 that supplies
        // the totals; the cast fails on anything else.
        ClientCommissionVo orderE = (ClientCommissionVo) orderEL.get(position);
        // Each column uses the sum getter at position 0 and the per-item getter elsewhere, so all
        // five columns of a recycled view are always rewritten.
        holder.shopPush1.setText(position == 0 ? "合计" : orderE.getProductName());
        holder.shopPush2.setText(position == 0 ? orderE.getSaleNumSum() : orderE.getSaleNum());
        holder.shopPush3.setText(position == 0 ? orderE.getBasePushMoneySum() : orderE.getBasePushMoney());
        holder.shopPush4.setText(position == 0 ? orderE.getMainAwardSum() : orderE.getMainAward());
        holder.shopPush5.setText(position == 0 ? orderE.getSum() : orderE.getItemSum());
		return view;
	}
		

	public class ViewHolder {
		public TextView shopPush1;
		public TextView shopPush2;
		public TextView shopPush3;
		public TextView shopPush4;
		public TextView shopPush5;
		public View itemTopView;
	}

}
