/*
 * Feeds a drop-down list from a list of any objects, with one text row per item. Rows are recycled
 * through a ViewHolder kept in each view's tag. Callers replace the whole backing list with
 * refreshData, which also asks the list to redraw. getView then reads the item at that position
 * and applies either the Map rule or the plain-text rule.
 */
package com.ralsadex.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsadex.cloud.client.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Rows of a drop-down list, one TextView each. A Map row shows its "value" entry (callers keep
 * the object itself under "item"); any other row shows String.valueOf.
 */
public class AbstractSpinerAdapter<T> extends BaseAdapter {

	public static interface IOnItemSelectListener {
		public void onItemClick(int pos);
	}

	private LayoutInflater mInflater;
	/**
	 * Starts empty, so getCount returns 0 before the first refreshData instead of failing.
	 */
	private List<T> mObjects = new ArrayList<T>();

	public AbstractSpinerAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * 刷新数据。selIndex 调用方都传 0，列表不标记选中行。
	 */
	public void refreshData(List<T> objects, int selIndex) {
		// The caller's list is held, not copied, so later changes to it show on the next redraw.
		mObjects = objects;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mObjects.size();
	}

	@Override
	public Object getItem(int pos) {
		return mObjects.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder;
		// A recycled row already carries its holder in its tag, so only a new row is inflated and
		// has its TextView looked up.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.spiner_item_layout, null);
			viewHolder = new ViewHolder();
			viewHolder.mTextView = (TextView) convertView.findViewById(R.id.spinerItemTv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Object item = mObjects.get(pos);
		// A Map with no "value" entry shows the text null, because String.valueOf of a missing
		// entry prints it; e.g. a map holding only "item" displays null.
		if (item instanceof Map) {
			viewHolder.mTextView.setText(String.valueOf(((Map<?, ?>) item).get("value")));
		} else {
			viewHolder.mTextView.setText(String.valueOf(item));
		}
		return convertView;
	}

	private static class ViewHolder {
		public TextView mTextView;
	}
}
