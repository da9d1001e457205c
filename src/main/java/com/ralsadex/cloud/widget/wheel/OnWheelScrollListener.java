/*
 * Callback pair marking when a wheel starts and stops scrolling.
 */
package com.ralsadex.cloud.widget.wheel;

public interface OnWheelScrollListener {
	
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);

}
