/*
 * Gives a wheel its item count, the item strings by index, and a maximum length.
 */
package com.ralsadex.cloud.widget.wheel;

public interface WheelAdapter {
	
	int getItemsCount();

	String getItem(int index);

	int getMaximumLength();

}
