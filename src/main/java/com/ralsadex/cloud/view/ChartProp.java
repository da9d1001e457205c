/*
 * Holds one slice's values for its owning ChartView and asks that view to redraw on every change,
 * so callers never invalidate by hand.
 */
package com.ralsadex.cloud.view;

/**
 * One slice of a ChartView: its color, its share of the circle (0..1) and the text size of its
 * percent label. Each setter redraws the chart.
 */
public class ChartProp {
	private ChartView mParent;
	private int mColor;
	private float mPercent;
	private int mFontSize;

	/**
	 * All values start at 0, so a new slice is skipped in onDraw until it is given a percent.
	 */
	public ChartProp(ChartView parent) {
		mParent = parent;
	}

	public int getColor() {
		return mColor;
	}

	public void setColor(int color) {
		mColor = color;
		mParent.invalidate();
	}

	public float getPercent() {
		return mPercent;
	}

	public void setPercent(float percent) {
		mPercent = percent;
		mParent.invalidate();
	}

	public int getFontSize() {
		return mFontSize;
	}

	public void setFontSize(int fontSize) {
		mFontSize = fontSize;
		mParent.invalidate();
	}
}
