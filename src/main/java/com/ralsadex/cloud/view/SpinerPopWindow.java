/*
 * Owns a ListView and adapter created once in the constructor. refreshData passes new rows to the
 * adapter, and onItemClick forwards the tapped position to the single listener from
 * setItemListener.
 */
package com.ralsadex.cloud.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ralsadex.cloud.adapter.AbstractSpinerAdapter;
import com.ralsadex.cloud.client.R;

import java.util.List;
import java.util.Map;

/**
 * Drop-down list shown under a TextView. Each row shows a map's "value"; a tap closes the popup
 * and reports the row's index into the same list. A touch outside closes it too.
 */
public class SpinerPopWindow extends PopupWindow implements OnItemClickListener {

	private ListView mListView;
	private AbstractSpinerAdapter<Map<String, Object>> mAdapter;
	private AbstractSpinerAdapter.IOnItemSelectListener mItemSelectListener;

	public SpinerPopWindow(Context context) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.spiner_window_layout, null);
		setContentView(view);
		setWidth(LayoutParams.WRAP_CONTENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		// Being focusable lets the list take key events and lets the back key close the popup.
		setFocusable(true);
		setOutsideTouchable(true);
		// A background, even a fully transparent one, is what lets a touch outside dismiss the
		// popup.
		setBackgroundDrawable(new ColorDrawable(0x00000000));

		mListView = (ListView) view.findViewById(R.id.spinerListView);
		mAdapter = new AbstractSpinerAdapter<Map<String, Object>>(context);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
	}

	/**
	 * A null listener is allowed; taps then only close the popup.
	 */
	public void setItemListener(AbstractSpinerAdapter.IOnItemSelectListener listener) {
		mItemSelectListener = listener;
	}

	public void refreshData(List<Map<String, Object>> list, int selIndex) {
		mAdapter.refreshData(list, selIndex);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int pos, long arg3) {
		// Closing happens first, so the popup is already gone when the listener runs.
		dismiss();
		if (mItemSelectListener != null) {
			mItemSelectListener.onItemClick(pos);
		}
	}
}
