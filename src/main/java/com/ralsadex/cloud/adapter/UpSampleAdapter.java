/*
 * Shows a list of order items, each row giving the order number, a status icon and text, the shop
 * name, order date, product count and order type. Each row has two click targets that start other
 * screens. The detail block opens UpSampleDtsActivity with the order id and number, and the
 * logistics button opens OrderSchedulingActivity with the order id. Row views are reused through
 * an OrderDetail holder kept in the view tag. Both listeners are set again on every bind, so a
 * recycled view acts on its current position.
 */
package com.ralsadex.cloud.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.cloud.bean.OrderEntity;
import com.ralsadex.cloud.bean.UpSampleItem;
import com.ralsadex.cloud.client.OrderSchedulingActivity;
import com.ralsadex.cloud.client.R;
import com.ralsadex.cloud.client.UpSampleDtsActivity;
import com.ralsadex.cloud.enums.OrdStatusType;

import java.util.List;

public class UpSampleAdapter extends BaseAdapter {
	private List<UpSampleItem> orderList;
	private LayoutInflater inflater;

    private Context context;

    public UpSampleAdapter(Context context, List<UpSampleItem> orderList) {
        this.context = context;
        this.orderList = orderList;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return orderList.size();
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
	   OrderDetail orderDetail;
       // Fetched before the inflate check and declared final so that both click listeners can
       // capture it.
       final UpSampleItem ordItem = orderList.get(position);
		if (view == null) {
			orderDetail = new OrderDetail();
			view = inflater.inflate(R.layout.bcorderlist_lvadapter, null);
			orderDetail.itemTopView = view.findViewById(R.id.itemTopView);
			orderDetail.bcOrderIv = (ImageView) view.findViewById(R.id.bcOrderIv);
			orderDetail.status_tv = (TextView) view.findViewById(R.id.status_tv);
			orderDetail.bcTypeTv = (TextView) view.findViewById(R.id.bcTypeTv);
			orderDetail.bcCompanyTv = (TextView) view.findViewById(R.id.bcCompanyTv);
			orderDetail.bcDollarTotalTv = (TextView) view.findViewById(R.id.bcDollarTotalTv);
			orderDetail.bcCountTv = (TextView) view.findViewById(R.id.bcCountTv);
			orderDetail.bcDateTv = (TextView) view.findViewById(R.id.bcDateTv);
			orderDetail.bcOrderDetailIv = (ImageView) view.findViewById(R.id.bcOrderDetailIv);
			orderDetail.clickLookOrderDetail = view.findViewById(R.id.clickLookOrderDetail);
           orderDetail.lookLogisticsBtn = (Button) view.findViewById(R.id.lookLogisticsBtn);
			view.setTag(orderDetail);
		} else {
            orderDetail = (OrderDetail) view.getTag();
		}
	    // Hides the top separator view on the first row only; the else branch restores it because
	    // a recycled view may have been row 0.
	    if (position == 0) {
	        orderDetail.itemTopView.setVisibility(View.GONE);
        } else {
            orderDetail.itemTopView.setVisibility(View.VISIBLE);
        }
       orderDetail.bcTypeTv.setText(ordItem.getOrderNo());  // 订单号
       // OrdStatusType.getName maps the status code to a resource id, which is used as the icon
       // background.
       orderDetail.bcOrderIv.setBackgroundResource(OrdStatusType.getName(ordItem.getMsgStatus()));
       orderDetail.status_tv.setText(ordItem.getOrderStatus());
       orderDetail.bcCompanyTv.setText(ordItem.getShopName());
       orderDetail.bcDollarTotalTv.setText(ordItem.getOrderDate());  //下单时间
       // Product count followed by the unit suffix "/台".
       orderDetail.bcCountTv.setText(ordItem.getProductNum() + "/台");
       orderDetail.bcDateTv.setText(ordItem.getOrderType());  //订单类型

        //查看订单详情
        orderDetail.clickLookOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UpSampleDtsActivity.class);
                // The order id is looked up in the list at click time using the position captured
                // at bind, while the order number below comes from the item captured at bind.
                String orderId = orderList.get(position).getOrderId();
                intent.putExtra("orderId", orderId);
                intent.putExtra("orderNo", ordItem.getOrderNo());
                context.startActivity(intent);
            }
        });

        //查看物流按钮
        orderDetail.lookLogisticsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderSchedulingActivity.class);
                String orderId = orderList.get(position).getOrderId();
                intent.putExtra("orderId", orderId);
                context.startActivity(intent);
            }
        });

		return view;
	}

	public void appendToList(List<OrderEntity> lists){
		if (lists == null) {
			return;
		}
		notifyDataSetChanged();
	}


    /**
     * Holds a row's views so that findViewById runs only when the row is first inflated.
     */
    private class OrderDetail {
       View itemTopView;
       ImageView bcOrderIv;
       TextView status_tv;
       public TextView bcTypeTv;   
       public TextView bcCompanyTv;  
       public TextView bcDollarTotalTv; 
       public TextView bcCountTv;//订话机数量  
       public TextView bcDateTv; //订单类型
       public ImageView bcOrderDetailIv;  
       View clickLookOrderDetail; //查看订单详情块
       Button lookLogisticsBtn; //查看物流按钮
   }
	
}
