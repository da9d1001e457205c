/*
 * Supplies rows for a list where each row shows one drawable from a list of resource ids on the
 * left and the same fixed drawable on the right. The row count follows the shared list. Each row's
 * two image views are found once, when its layout is inflated, and kept in a Category holder
 * stored as the view's tag, so recycled rows skip the lookups.
 */
package com.ralsadex.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralsadex.cloud.client.R;

import java.util.List;

public class BCLeftLvAdapter extends BaseAdapter{

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Same list object the caller passed in, so changes the caller makes to it show once the list
	 * redraws.
	 */
	private List<Integer> list;

	public BCLeftLvAdapter(Context context,List<Integer> picList) {
		
		this.context = context;
		this.list = picList;
		inflater = LayoutInflater.from(context);
	
	}
	@Override
	public int getCount() {
		return list.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		Category category;
		if(convertView == null){
			category = new Category();
			convertView = inflater.inflate(R.layout.bcleft_lvadapter, null);
			category.bcCategoryLeftIv = (ImageView) convertView.findViewById(R.id.bcCategoryLeftIv);
			category.bcCategoryRightIv = (ImageView) convertView.findViewById(R.id.bcCategoryRightIv);
			convertView.setTag(category);
		}else{
			category = (Category) convertView.getTag();
		}

		if(list.size()>position&&list!=null&&list.get(position)!=null){
			category.bcCategoryLeftIv.setBackgroundResource(list.get(position));
			category.bcCategoryRightIv.setBackgroundResource(R.drawable.rightwhite_btn);
		}
		return convertView;
	}
	
	private class Category{
		public ImageView bcCategoryLeftIv;
		public ImageView bcCategoryRightIv;
	}

}
