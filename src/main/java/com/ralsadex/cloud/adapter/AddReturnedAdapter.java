/*
 * Shows returnable goods with product name, unit price and two fields whose content swaps
 * depending on which activity owns the context. Rows are recycled through a holder stored as each
 * view's tag.
 */
package com.ralsadex.cloud.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsadex.cloud.bean.BatchOrderItemVo;
import com.ralsadex.cloud.client.AddReturnedActivity;
import com.ralsadex.cloud.client.R;

import java.util.List;

/**
 * 添加退货商品适配器
 *
 */
public class AddReturnedAdapter extends BaseAdapter {

	private Context context;
	private List<BatchOrderItemVo> crrvList;
	private LayoutInflater inflater;

	public AddReturnedAdapter(Context context, List<BatchOrderItemVo> crrvList) {

		this.context = context;
		this.crrvList = crrvList;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return crrvList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int posistion, View converView, ViewGroup viewgroup) {
		ViewHolder viewholder = null;
		if (converView == null) {
			viewholder = new ViewHolder();
			converView = inflater.inflate(R.layout.add_returned_lvadapter, null);
			viewholder.arProductTv = (TextView) converView.findViewById(R.id.arProductTv);
			viewholder.arInventoryTv = (TextView) converView.findViewById(R.id.arInventoryTv);
			viewholder.arRetailTv = (TextView) converView.findViewById(R.id.arRetailTv);
			viewholder.arPriceTv = (TextView) converView.findViewById(R.id.arPriceTv);
			converView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) converView.getTag();
		}
		BatchOrderItemVo itme = crrvList.get(posistion);
		viewholder.arProductTv.setText(itme.getProductName());
		// The price is rendered as HTML in orange with a ￥ prefix and a per-unit suffix.
		viewholder.arPriceTv.setText(Html.fromHtml("<font color=\"#f57209\">￥" + itme.getPrice() + "/台"));
		
		// The exact runtime class of the context is compared, so only an AddReturnedActivity
		// itself takes the second branch; a subclass or wrapping context shows the quantity as "X
		// n" on the right and the discount in the inventory field.
		if (!AddReturnedActivity.class.equals(context.getClass())) {
			viewholder.arRetailTv.setVisibility(View.VISIBLE);
			viewholder.arRetailTv.setText("X " +  itme.getQuantity());
			viewholder.arInventoryTv.setText(context.getString(R.string.rate) + itme.getDiscount());	
		} else {
			// There the right field shows the discount and the inventory field shows the quantity
			// under the inventory label.
			viewholder.arRetailTv.setVisibility(View.VISIBLE);
			viewholder.arRetailTv.setText(context.getString(R.string.rate) + itme.getDiscount());
			viewholder.arInventoryTv.setText(context.getString(R.string.inventory) + itme.getQuantity());	
		}
		return converView;
	}

	public class ViewHolder {
		public TextView arProductTv;

		public TextView arInventoryTv;

		public TextView arRetailTv;

		public TextView arPriceTv;
	}
}
