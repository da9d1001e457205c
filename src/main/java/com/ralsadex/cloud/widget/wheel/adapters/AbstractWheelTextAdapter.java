/*
 * Turns an index into a centered one-line TextView. getItem checks the index against
 * getItemsCount, reuses the convert view when it is a TextView, and takes the text from
 * getItemText. It then styles the view through configureTextView, so a subclass's restyling
 * applies to every item, whether new or reused.
 */
package com.ralsadex.cloud.widget.wheel.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter whose items are one-line TextViews. Subclasses give the text; configureTextView
 * styles each item and may be overridden to restyle it.
 */
public abstract class AbstractWheelTextAdapter extends AbstractWheelAdapter {

	/** Default text color */
	public static final int DEFAULT_TEXT_COLOR = 0xFF101010;

	/** Default text size */
	public static final int DEFAULT_TEXT_SIZE = 24;

	/**
	 * Read at each configureTextView call, so a change applies only to items built or rebound
	 * after it.
	 */
	private int textSize = DEFAULT_TEXT_SIZE;

	protected Context context;

	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
	}

	/**
	 * @return the text of the item at index
	 */
	protected abstract CharSequence getItemText(int index);

	/**
	 * @param textSize the text size in sp
	 */
	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		TextView textView;
		if (convertView instanceof TextView) {
			textView = (TextView) convertView;
		} else {
			textView = new TextView(context);
		}
		CharSequence text = getItemText(index);
		// Empty text rather than null, so a reused view never keeps the text of the item it showed
		// before.
		if (text == null) {
			text = "";
		}
		textView.setText(text);
		configureTextView(textView);
		return textView;
	}

	/**
	 * Styles an item: color, size, centered single line.
	 */
	protected void configureTextView(TextView view) {
		view.setTextColor(DEFAULT_TEXT_COLOR);
		view.setGravity(Gravity.CENTER);
		// Given in sp, so the default 24 grows with the user's font scale.
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		view.setSingleLine();
	}
}
