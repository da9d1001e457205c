/*
 * Callback told which item index on a wheel was clicked.
 */
package com.ralsadex.cloud.widget.wheel;

public interface OnWheelClickedListener {
	
	void onItemClicked(WheelView wheel, int itemIndex);

}
