/*
 * Shows intent-order applications as list rows and colours each row by how many days it has left.
 * Tapping a row opens BigCaseDetailActivity, passing that application's ids, customer and validity
 * as extras.
 */
package com.ralsadex.cloud.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsadex.cloud.bean.ResOrderHeaderApplyEntity;
import com.ralsadex.cloud.client.BigCaseDetailActivity;
import com.ralsadex.cloud.client.R;

import java.util.List;

/**
 * 类用途：点击意向订单中的客户后，进入第二个页面adapter
 */
public class BigCaseAdapter extends BaseAdapter{

	LayoutInflater inflater;
	Context context;
	List<ResOrderHeaderApplyEntity> list;
	/**
	 * Set in every getView call before it is used, so it carries no state from one row to the
	 * next.
	 */
	private int customerNameColor;
	
	public BigCaseAdapter(Context context,List<ResOrderHeaderApplyEntity> list) {
		this.context = context;
		this.list=list;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Only replaces the list; the caller must call notifyDataSetChanged for the rows to redraw.
	 */
	public void setData(List<ResOrderHeaderApplyEntity> list){
		this.list=list;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int pos) {
		return list.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		ViewHolder holder = null;
		final ResOrderHeaderApplyEntity bigCase=list.get(pos);
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.bigcaseitem_lvadapter, null);
			holder.validDate= (TextView)view.findViewById(R.id.validDateTv);
			holder.applyQuantity= (TextView)view.findViewById(R.id.applyQuantityTv);
			holder.userQuantity= (TextView)view.findViewById(R.id.userQuantityTv);
			holder.fromDate= (TextView)view.findViewById(R.id.fromDateTv);
			holder.customerName= (TextView)view.findViewById(R.id.customerNameTv);
			view.setTag(holder);
		} else {
			// 使用缓存列表，提高性能
			holder = (ViewHolder) view.getTag();
		}
		// validDate must be an integer string, since parseInt throws on anything else. For
		// example, "-3" shows 过期 on a red badge with a red name, while "0" or "12" shows "0天" or
		// "12天" on green.
		if(Integer.parseInt(bigCase.validDate)<0){
			holder.validDate.setText("过期");
			holder.validDate.setBackgroundResource(R.drawable.red_round_bg);
			customerNameColor=context.getResources().getColor(R.color.bigcase_red);
		}else{
			holder.validDate.setText(bigCase.validDate+"天");
			holder.validDate.setBackgroundResource(R.drawable.green_round_bg);
			customerNameColor=context.getResources().getColor(R.color.bigcase_green);
		}
		holder.customerName.setTextColor(customerNameColor);
		holder.applyQuantity.setText(bigCase.applyQuantity);
		holder.customerName.setText(bigCase.customerName);
		holder.userQuantity.setText(bigCase.userQuantity);
		holder.fromDate.setText(bigCase.fromDate);
		
		
		// A new listener is set on every bind, so a recycled row opens the item it now shows,
		// captured through the final bigCase.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,BigCaseDetailActivity.class);
				intent.putExtra("applyId", bigCase.applyId);
				intent.putExtra("partyId", bigCase.partyId);
				intent.putExtra("customer", bigCase.customerName);
				intent.putExtra("customerId", bigCase.customerId);
				intent.putExtra("validDate", bigCase.validDate);
				context.startActivity(intent);
			}
		});
		
		return view;
	}

	/**
	 * Caches the five text views so that recycled rows skip findViewById.
	 */
	public static class ViewHolder {
		TextView validDate;
		TextView applyQuantity;
		TextView userQuantity;
		TextView fromDate;
		TextView customerName;
	}


}
