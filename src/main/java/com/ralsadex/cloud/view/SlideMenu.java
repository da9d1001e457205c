/*
 * One flag, mIsMainScreenShowing, drives both the menu child's visibility and the main child's
 * left edge. openMenu and closeMenu flip it, update the menu's visibility, then request a layout
 * that moves the main child at once, with no animation.
 */
package com.ralsadex.cloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Side menu layout. The first child is the menu, lying behind at the left; the second child is
 * the main screen, drawn in front of it. It starts with the main screen showing; openMenu slides
 * the main screen right by the menu's width (four fifths of the width), closeMenu brings it back.
 */
public class SlideMenu extends ViewGroup {

	private boolean mIsMainScreenShowing = true;

	public SlideMenu(Context context) {
		super(context);
	}

	public SlideMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean isMainScreenShowing() {
		return mIsMainScreenShowing;
	}

	public void openMenu() {
		mIsMainScreenShowing = false;
		showMenuView();
		// Position is applied only in onLayout, so without requestLayout the main screen would not
		// move.
		requestLayout();
	}

	public void closeMenu() {
		mIsMainScreenShowing = true;
		showMenuView();
		requestLayout();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Children exist only after inflation, so the starting closed state hides the menu here; a
		// SlideMenu built in code skips this step.
		showMenuView();
	}

	/**
	 * 菜单关闭时不可见，点击不会穿过主界面落到菜单上
	 */
	private void showMenuView() {
		if (getChildCount() > 0) {
			getChildAt(0).setVisibility(mIsMainScreenShowing ? View.INVISIBLE : View.VISIBLE);
		}
	}

	private int getMenuWidth(int width) {
		// Example: a width of 1080 px gives an 864 px menu; integer division rounds down.
		return width * 4 / 5;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		// Both children get exactly the full height, and the main child also gets the full width,
		// so when the menu is open its right part runs past the edge.
		int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		if (getChildCount() > 0) {
			getChildAt(0).measure(
					MeasureSpec.makeMeasureSpec(getMenuWidth(width), MeasureSpec.EXACTLY),
					heightSpec);
		}
		if (getChildCount() > 1) {
			getChildAt(1).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					heightSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		if (getChildCount() > 0) {
			getChildAt(0).layout(0, 0, getMenuWidth(width), height);
		}
		if (getChildCount() > 1) {
			// When the menu is open, the main child starts at the menu's right edge.
			int left = mIsMainScreenShowing ? 0 : getMenuWidth(width);
			getChildAt(1).layout(left, 0, left + width, height);
		}
	}
}
