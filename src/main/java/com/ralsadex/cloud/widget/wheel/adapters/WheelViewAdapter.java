/*
 * Declares what a wheel needs from its data: a count, a view for each index, a view for the blank
 * rows past either end, and observer registration for change notices.
 */
package com.ralsadex.cloud.widget.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies a WheelView with its items as views.
 */
public interface WheelViewAdapter {

	int getItemsCount();

	/**
	 * @param index the item index
	 * @param convertView the old view to reuse if possible
	 * @param parent the parent the view will be attached to
	 * @return the view of the item at index
	 */
	View getItem(int index, View convertView, ViewGroup parent);

	/**
	 * The view shown above the first and below the last item, or null for a blank row.
	 */
	View getEmptyItem(View convertView, ViewGroup parent);

	/**
	 * AbstractWheelAdapter calls onChanged on each registered observer when a subclass reports
	 * changed data.
	 */
	void registerDataSetObserver(DataSetObserver observer);

	void unregisterDataSetObserver(DataSetObserver observer);
}
