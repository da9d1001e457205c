/*
 * Shows the order items being confirmed for replenishment: product, facility, retail price,
 * quantity, discount and type name. Rows are recycled through a private holder kept in each view's
 * tag. The item at a position is fetched before the row is prepared and written into it only after
 * the guard below passes.
 */
package com.ralsadex.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsadex.cloud.bean.OrderItemEntity;
import com.ralsadex.cloud.client.R;

import java.util.List;

public class AffirmreplenishAdapter extends BaseAdapter
{
    private Context context;
	private List<OrderItemEntity> list;
	private LayoutInflater inflater;
	
	public AffirmreplenishAdapter(Context context,List<OrderItemEntity> list)
	{
		this.context=context;
		this.list=list;
		this.inflater=LayoutInflater.from(context);
		
	}
	
	
	@Override
	public int getCount()
	{
	    
		return list.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
	    
		return 0;
	}

	@Override
	public View getView(int posistion, View converView, ViewGroup viewgroup)
	{
	    Affirmreplenish affirmreplenish=null;
	    OrderItemEntity itme=list.get(posistion);
	    if(converView==null)
	    {
	        affirmreplenish=new Affirmreplenish();
	        // Only a fresh row inflates the layout and looks up the six text views.
	        converView=inflater.inflate(R.layout.affirmreplenish_lvadapter, null);   
	        
	        affirmreplenish.arProductDetailsTv=(TextView) converView.findViewById(R.id.arProductDetailsTv);
	        affirmreplenish.arAddressTv=(TextView) converView.findViewById(R.id.arAddressTv);
	        affirmreplenish.arUnitPriceTv=(TextView) converView.findViewById(R.id.arUnitPriceTv);
	        affirmreplenish.arCountTv=(TextView) converView.findViewById(R.id.arCountTv);
	        affirmreplenish.arRateTv=(TextView) converView.findViewById(R.id.arRateTv);
	        affirmreplenish.standardTV=(TextView) converView.findViewById(R.id.standardTV);
	        
	        converView.setTag(affirmreplenish);
	    }
	    else
	    {
	        affirmreplenish=(Affirmreplenish)converView.getTag();
	    }
	    
	    // When this check fails, for example on a null element, the row keeps the text of whatever
	    // item it showed before.
	    if (list.size() > posistion && list != null && list.get(posistion) != null){
	    	affirmreplenish.arProductDetailsTv.setText(itme.ProductName);
	    affirmreplenish.arAddressTv.setText(itme.FactilityName);
	    // The price shown is retailPrice with a ￥ prefix.
	    affirmreplenish.arUnitPriceTv.setText("￥"+itme.retailPrice);    
	    affirmreplenish.arCountTv.setText("X "+itme.Quantity);
	    // The discount is shown as given, with no label or percent sign added.
	    affirmreplenish.arRateTv.setText(itme.Discount);
	    affirmreplenish.standardTV.setText(itme.goodsTypeName);
	    }
	     
	    return converView;
	}
	
	
	/**
	 * The holder is private, so outside code cannot read the views from a row's tag.
	 */
	private class Affirmreplenish
	{
	    public TextView arProductDetailsTv,
	                    arAddressTv,
	                    arUnitPriceTv, 
	                    arCountTv,  //数量
	                    arRateTv,  //折扣
	                    standardTV;
	}
	
	
}
