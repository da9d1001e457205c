/*
 * Lists the products of an intent order, each with an editable quantity field whose typed value
 * survives row recycling. Typed text is stored in inputContainer under the row position and is
 * also written to that item's quantity. One focus listener and one text watcher are shared by all
 * rows: the focus listener reads the row position from the field's tag and hands it to the
 * watcher, which records every edit under that position.
 */
package com.ralsadex.cloud.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsadex.cloud.bean.BatchOrderItemVo;
import com.ralsadex.cloud.client.R;

import java.util.HashMap;
import java.util.List;

/**
 * 类用途：点击意向订单后进入第三层订单产品的adapter
 */
public class BigCaseDetailAdapter extends BaseAdapter {
	LayoutInflater inflater;
	Context context;
	
	/**
	 * Typed quantities keyed by row position; getView restores a field from here, and a missing
	 * key means an empty field.
	 */
	public HashMap<Integer,Object> inputContainer;
	
	//焦点的监听
	private MyFoucus myFoucus ;
	//自定义edittext的文本监听
	private MyWatch myWatch;
	
	public HashMap<Integer, Object> getInputContainer() {
		return inputContainer;
	}
	
	
	List<BatchOrderItemVo> list;

	public BigCaseDetailAdapter(Context context,List<BatchOrderItemVo> list) {
		this.context = context;
		this.list=list;
		inflater = LayoutInflater.from(context);
		inputContainer = new HashMap<Integer,Object>();
		myFoucus = new MyFoucus();
		myWatch = new MyWatch();
	}
	
	public void setData(List<BatchOrderItemVo> list){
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
	public View getView(final int pos, View view, ViewGroup parent) {
		ViewHolder holder = null;
		final BatchOrderItemVo bigCaseDetail=list.get(pos);
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.bigcasedetailitem_lvadapter, null);
			holder.applyQuantity= (TextView)view.findViewById(R.id.applyQuantityTv);
			holder.userQuantity= (TextView)view.findViewById(R.id.userQuantityTv);
			holder.price= (TextView)view.findViewById(R.id.priceTv);
			holder.discount= (TextView)view.findViewById(R.id.discountTv);
			holder.rebateAmount= (TextView)view.findViewById(R.id.rebateAmountTv);
			holder.inventoryQuantity=(TextView)view.findViewById(R.id.quantityTv);
			holder.productName=(TextView)view.findViewById(R.id.productNameTv);
			holder.quantity=(EditText)view.findViewById(R.id.quantityEt);
			holder.quantity.setOnFocusChangeListener(myFoucus);
			view.setTag(holder);
		} else {
			// 使用缓存列表，提高性能
			holder = (ViewHolder) view.getTag();
		}
		
		//添加tag,获取当前在那一项上获得焦点
		holder.quantity.setTag(pos);
		//将焦点清楚，保证每次滚动的时候不会默认获取焦点
		View focusedView = ((Activity)context).getCurrentFocus();
		  // The cast above requires context to be an Activity. Dropping the current focus on each
		  // bind keeps a recycled field from staying focused while it shows a new position.
		  if (focusedView != null) {
		   focusedView.clearFocus();
		  }
		//先要将前一次的监听移除
		  holder.quantity.removeTextChangedListener(myWatch);
	      // The watcher was removed just before this, so setText restores the saved text without
	      // it being recorded as a new edit.
	      if(inputContainer.containsKey(pos)){
		  holder.quantity.setText(inputContainer.get(pos).toString()); 
	       }else{
		  holder.quantity.setText("");
	   }
	      //添加监听
	      holder.quantity.addTextChangedListener(myWatch);
	   
		holder.applyQuantity.setText(bigCaseDetail.applyQuantity);
		holder.price.setText(bigCaseDetail.getPrice());
		holder.userQuantity.setText(bigCaseDetail.userQuantity);
		holder.discount.setText(bigCaseDetail.getDiscount());
		holder.rebateAmount.setText(bigCaseDetail.rebateAmount);
		holder.productName.setText(bigCaseDetail.getProductName());
		holder.rebateAmount.setText(bigCaseDetail.rebateAmount);
		// Stock arrives as a decimal string and is cut down to a whole number, so "12.7" shows as
		// 12.
		holder.inventoryQuantity.setText(((int)Float.parseFloat(bigCaseDetail.inventoryQuantity))+"");
		return view;
	}

	public static class ViewHolder {
		TextView applyQuantity;
		TextView userQuantity;
		TextView price;
		TextView discount;

		TextView rebateAmount;

		TextView inventoryQuantity;
		TextView productName;
		EditText quantity;
	}


	/**
	 * 自定义焦点监听类
	 */
	class MyFoucus implements View.OnFocusChangeListener{

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if(hasFocus){
				int position = (Integer) v.getTag();
				// From here on, every edit in any field is stored under this position until
				// another field gains focus.
				myWatch.position = position;
			}
		}
	}
	/**
	 * 设置文本改变监听类
	 */
	class MyWatch implements TextWatcher{
		/**
		 * Starts at 0, so any edit made before a field first gains focus is stored for the first
		 * row.
		 */
		private int position;
		
		@Override
		public void afterTextChanged(Editable s) {
			// Saves the text for redraws and also on the item itself, so the list passed in holds
			// the entered quantities.
			inputContainer.put(position, s.toString());
			BatchOrderItemVo item = list.get(position);
			item.setQuantity(s.toString());
			list.set(position, item);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			
		}
	}
}
