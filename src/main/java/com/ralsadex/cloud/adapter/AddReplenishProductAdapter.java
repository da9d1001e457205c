/*
 * Lists products that can be added to a replenishment order, with name, facility, price, stock and
 * discount, plus a check mark on items already in the cart. Whether the price shows and how stock
 * is worded depend on the global user role in MyApplication. Tapping a row opens the order-edit
 * dialog from Mydialog with that row's item, the hosting activity and the DataTransfer given to
 * the constructor. mapView records the row view last bound for each position.
 */
package com.ralsadex.cloud.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.cloud.bean.OrderItemEntity;
import com.ralsadex.cloud.client.MyApplication;
import com.ralsadex.cloud.client.R;
import com.ralsadex.cloud.util.AppsConstant;
import com.ralsadex.cloud.util.DataTransfer;
import com.ralsadex.cloud.view.Mydialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddReplenishProductAdapter extends BaseAdapter {
	private Context context;
	private List<OrderItemEntity> list;
	private LayoutInflater inflater;
	private DataTransfer dataTransfer;
	private Display display = null;
	private Activity ac;
	/**
	 * Maps position to the view most recently bound there; because rows are recycled, one view can
	 * stay mapped under several positions.
	 */
	public Map<Integer, View> mapView = new HashMap<Integer, View>();

	public AddReplenishProductAdapter(Context context, List<OrderItemEntity> list, Display display, DataTransfer dataTransfer,Activity ac) {
		this.context = context;
		this.ac = ac;
		this.dataTransfer = dataTransfer;
		this.display = display;
		this.list = list;
		this.inflater = LayoutInflater.from(context);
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
	public View getView(final int position, View convertView, ViewGroup arg2) {
		AddReplenishProduct addReplenishProduct = null;

		final OrderItemEntity oi = list.get(position);

		if (convertView == null) {
			addReplenishProduct = new AddReplenishProduct();
			convertView = inflater.inflate(R.layout.addreplenishproduct_lvadapter, null);
			addReplenishProduct.arpProductDetailsTv = (TextView) convertView.findViewById(R.id.arpProductDetailsTv);
			addReplenishProduct.arpFromAddressTv = (TextView) convertView.findViewById(R.id.arpFromAddressTv);
			addReplenishProduct.arpUnitPriceTv = (TextView) convertView.findViewById(R.id.arpUnitPriceTv);
			addReplenishProduct.arpRepertoryTv = (TextView) convertView.findViewById(R.id.arpRepertoryTv);
			addReplenishProduct.arpReteTv = (TextView) convertView.findViewById(R.id.arpReteTv);
			addReplenishProduct.arpDetailsIv = (ImageView) convertView.findViewById(R.id.arpDetailsIv);
			addReplenishProduct.is_check_iv = (ImageView) convertView.findViewById(R.id.is_check_iv);
			convertView.setTag(addReplenishProduct);
		} else {
			addReplenishProduct = (AddReplenishProduct) convertView.getTag();
		}
		mapView.put(position, convertView);
		
		// Only the exact string "true" shows the mark; both branches set the image and visibility
		// because a recycled row keeps the state of its previous item.
		if("true".equals(oi.addShoppingCar)){
			addReplenishProduct.is_check_iv.setVisibility(View.VISIBLE);
			addReplenishProduct.is_check_iv.setImageResource(R.drawable.is_check);
		}else {
			addReplenishProduct.is_check_iv.setImageDrawable(null);
			addReplenishProduct.is_check_iv.setVisibility(View.INVISIBLE);
		}
		addReplenishProduct.arpProductDetailsTv.setText(oi.ProductName);
		addReplenishProduct.arpFromAddressTv.setText(oi.FactilityName);
		// A null or empty price is shown as ￥0.0.
		addReplenishProduct.arpUnitPriceTv.setText("￥" + (strIsEnmpty(oi.Price) ? "0.0" : oi.Price));
		// Sales reps never see the unit price; every other role does.
		if (MyApplication.userRole.equals(AppsConstant.ROLE_SALESREP)) {
			addReplenishProduct.arpUnitPriceTv.setVisibility(View.GONE);
		} else
			addReplenishProduct.arpUnitPriceTv.setVisibility(View.VISIBLE);

		// For sales reps a stock of 20 or more reads 充足, so Qty "25" shows 充足 and "7" shows 7台;
		// short-circuiting means Qty is only parsed for that role, and a non-numeric Qty then
		// throws NumberFormatException.
		if (MyApplication.userRole.equals(AppsConstant.ROLE_SALESREP) && Integer.parseInt(oi.Qty) >= 20) // 库存大于等于20台时，显示充足。
			addReplenishProduct.arpRepertoryTv.setText("充足");
		else
			addReplenishProduct.arpRepertoryTv.setText(oi.Qty + "台");
		// A null or empty discount is shown as 100%.
		addReplenishProduct.arpReteTv.setText("折扣：" + (strIsEnmpty(oi.Discount) ? "100" : oi.Discount) + "%");
		// The detail icon carries the row's holder as its tag.
		addReplenishProduct.arpDetailsIv.setTag(addReplenishProduct);
			
		// A new listener is attached on every bind, replacing the previous one, so a recycled row
		// opens the dialog for the item it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Mydialog.modifyOrderDialog(ac, oi, v, dataTransfer);// 修改入单弹框
			}
		});
		return convertView;
	}

	public class AddReplenishProduct {
		public TextView arpProductDetailsTv, arpFromAddressTv, arpUnitPriceTv, arpRepertoryTv, arpReteTv;
		public ImageView arpDetailsIv,is_check_iv;
	}

	/**
	 * Returns true for null or the empty string and false for anything else, including whitespace.
	 */
	public Boolean strIsEnmpty(String str) {
		Boolean isEmpty = false;
		if (str == null || "".equals(str))
			isEmpty = true;
		return isEmpty;
	}
}
