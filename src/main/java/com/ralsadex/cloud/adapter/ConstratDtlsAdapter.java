/*
 * Binds one list of mixed objects to rows of a single layout that holds two sections. The mode set
 * through setStatus picks which section is shown and how each element is cast. In mode 0 each
 * element is read as a Receipt and fills the first section; in mode 1 each is read as an
 * OrderEntity and fills the second. Any other mode leaves both sections as the recycled row last
 * had them. getView reads the mode on every bind, so the caller should set it before the list is
 * shown and refresh the adapter after changing it.
 */
package com.ralsadex.cloud.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.cloud.bean.OrderEntity;
import com.ralsadex.cloud.bean.Receipt;
import com.ralsadex.cloud.client.R;

import java.util.List;

public class ConstratDtlsAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Holds Receipt objects in mode 0 and OrderEntity objects in mode 1; getView casts each
	 * element to the type the current mode expects without checking.
	 */
	private List<Object> orderEL;
	/**
	 * Mode selector read by getView: 0 shows receipts, 1 shows orders. It starts at 0, so a new
	 * adapter shows receipts until setStatus is called.
	 */
	private int witchOne;

	public ConstratDtlsAdapter(Context context, List<Object> orderEL) {
		this.context = context;
		this.orderEL = orderEL;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		Log.e("getView----",witchOne+"---"+ orderEL.size());
		return orderEL.size();
	}
	/**
	 * Stores the mode only; rows already on screen keep their old section until they are bound
	 * again, for example after notifyDataSetChanged.
	 */
	public void setStatus(int witchOne){
		this.witchOne=witchOne;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates a new row and caches its child lookups in a holder stored as the tag; recycled
		// rows take the holder back from the tag.
		if (convertView == null) {

			holder = new ViewHolder();
			convertView = inflater.inflate( R.layout.condatls_lvadapter ,null);
			holder.adpHuiKuanL1=(LinearLayout) convertView.findViewById(R.id.adpHuiKuanL1);
			holder.adpHuiKuanL2=(LinearLayout) convertView.findViewById(R.id.adpHuiKuanL2);
			
			holder.orderType = (TextView) convertView.findViewById(R.id.adpModel);
			holder.OrderNo = (TextView) convertView.findViewById(R.id.adpCustId);
			holder.orderDate = (TextView) convertView.findViewById(R.id.adpTTDate);
			holder.orderDoubl = (TextView) convertView.findViewById(R.id.adpMoney2);
			holder.orderCount = (TextView) convertView.findViewById(R.id.adpCount);
			holder.orderRate = (TextView) convertView.findViewById(R.id.adpRate);
			
			holder.receiptDate = (TextView) convertView.findViewById(R.id.adpDate);
			holder.receiptNo = (TextView) convertView.findViewById(R.id.adpOderNo);
			holder.receiptType = (TextView) convertView.findViewById(R.id.adpType);
			holder.Amt = (TextView) convertView.findViewById(R.id.adpMoney);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Both sections get their visibility set on every bind because a recycled row may have
		// been shown in the other mode.
		if(witchOne==0){
			holder.adpHuiKuanL1.setVisibility(View.VISIBLE);
			holder.adpHuiKuanL2.setVisibility(View.GONE);
			// Binds receipt texts only when the position lies inside the list and the element
			// there is not null.
			if(orderEL.size()>position&&orderEL!=null&&orderEL.get(position)!=null){
				Receipt ct = (Receipt) orderEL.get(position);
				System.out.println(witchOne+"-00--"+ct.receiptType+"--"+
						""+ct.receiptDate+"--"+ct.receiptNo+"--"+ct.Amt);
				holder.receiptType.setText(ct.receiptType);
				holder.receiptDate.setText(ct.receiptDate);
				holder.receiptNo.setText(ct.receiptNo);
				holder.Amt.setText(ct.Amt);
			}
		}
		if(witchOne==1){
			holder.adpHuiKuanL1.setVisibility(View.GONE);
			holder.adpHuiKuanL2.setVisibility(View.VISIBLE);
			if(orderEL.size()>position&&orderEL!=null){
				OrderEntity ct = (OrderEntity) orderEL.get(position);
				System.out.println(witchOne+"-11--"+ct.OrderDate+"--"+ct.OrderId+
						""+"---"+ct.orderType+"----"+ct.quantity);
				holder.orderDate.setText(ct.OrderDate);
				holder.OrderNo.setText(ct.OrderId);
				// The view cached as orderType is filled from productName, not from the entity's
				// orderType field.
				holder.orderType.setText(ct.productName);
				holder.orderDoubl.setText(ct.doubl);
				holder.orderCount.setText(ct.quantity);
				holder.orderRate.setText(ct.discount);
			}
			
		}

		return convertView;
	}
	/**
	 * Caches the views of both sections, so one holder serves a row in either mode.
	 */
	public class ViewHolder {
		public LinearLayout adpHuiKuanL1,adpHuiKuanL2;
		public TextView receiptType,receiptDate,receiptNo,Amt;
		public TextView orderType,OrderNo,orderDoubl,orderCount,orderRate,orderDate;
	}

}
