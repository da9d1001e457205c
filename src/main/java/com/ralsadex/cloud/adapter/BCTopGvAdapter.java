/*
 * Feeds a grid of image cells in which the selected cell shows its alternate picture and every
 * other cell shows its normal picture. The count follows picNormal, so picSelcet needs at least as
 * many entries.
 */
package com.ralsadex.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralsadex.cloud.client.R;

public class BCTopGvAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private int[] picNormal;
	private int[] picSelcet;
	/**
	 * Starts at 0, so the first cell is drawn selected until setSelectItem changes it.
	 */
	private int selectItem = 0;
	
	public BCTopGvAdapter(Context context,int[] picNormal,int[] picSelcet) {
		this.context = context;
		this.picNormal = picNormal;
		this.picSelcet = picSelcet;
		inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		return picNormal.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Only stores the index; the grid shows the new choice after it redraws, for example through
	 * notifyDataSetChanged.
	 */
	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Category category;
		if(convertView == null){
			category = new Category();
			convertView = inflater.inflate(R.layout.bctop_gvadapter, null);
			category.bcIv = (ImageView) convertView.findViewById(R.id.bcIv);
			convertView.setTag(category);
		}else{
			category = (Category) convertView.getTag();
		}
		
		// With selectItem 2, cell 2 uses picSelcet[2] while cells 0, 1 and 3 use their picNormal
		// entries.
		if(selectItem==position){
			category.bcIv.setBackgroundResource(picSelcet[position]);
		}else{
			category.bcIv.setBackgroundResource(picNormal[position]);
		}
		return convertView;
	}
	
	private class Category{
		public ImageView bcIv;
	}

}
