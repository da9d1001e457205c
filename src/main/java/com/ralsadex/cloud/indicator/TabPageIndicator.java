/*
 * Keeps one TextView per adapter page in a horizontal LinearLayout inside the scroll view, and
 * each tab's tag is its page index. The indicator installs itself as the pager's page-change
 * listener and forwards events, so other code must register through setOnPageChangeListener here,
 * not on the pager. Styling comes from selectTab, which taps, setCurrentItem, onPageSelected and
 * rebuilds all call. The tabs change only when setViewPager or notifyDataSetChanged rebuilds them.
 * setViewPager must run before setCurrentItem or notifyDataSetChanged, because both read
 * mViewPager.
 */
package com.ralsadex.cloud.indicator;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling row of tabs, one per page of the ViewPager, titled by the adapter's page titles.
 * Tapping a tab shows its page; the tab of the shown page is highlighted. Every page event of
 * the pager is passed on to the listener given through setOnPageChangeListener.
 */
public class TabPageIndicator extends HorizontalScrollView implements PageIndicator {

	private static final int TAB_COLOR = 0xFF333333;
	private static final int SELECTED_TAB_COLOR = 0xFF1E6EC8;
	private static final int SELECTED_TAB_BACKGROUND = 0xFFE3EEF9;

	private LinearLayout mTabLayout;
	private ViewPager mViewPager;
	/**
	 * May be null; every forwarded event checks it.
	 */
	private ViewPager.OnPageChangeListener mListener;

	private final OnClickListener mTabClickListener = new OnClickListener() {
		public void onClick(View view) {
			// The tag is the page index set in addTab.
			int index = (Integer) view.getTag();
			mViewPager.setCurrentItem(index);
			// The tab is styled at once rather than waiting for the pager's callback.
			selectTab(index);
		}
	};

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// 标签少时平分宽度
		setFillViewport(true);
		mTabLayout = new LinearLayout(context);
		mTabLayout.setOrientation(LinearLayout.HORIZONTAL);
		// The weights set in addTab share whatever width is left when fill-viewport stretches this
		// row to the scroll view's width.
		addView(mTabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setViewPager(ViewPager view) {
		// Setting the same pager again changes nothing; call notifyDataSetChanged to rebuild the
		// tabs.
		if (mViewPager == view) {
			return;
		}
		if (mViewPager != null) {
			// The old pager stops sending events here.
			mViewPager.setOnPageChangeListener(null);
		}
		mViewPager = view;
		// This replaces any listener that was set directly on the pager.
		view.setOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void setCurrentItem(int item) {
		mViewPager.setCurrentItem(item);
		selectTab(item);
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	/**
	 * Rebuilds the tabs from the adapter's current pages and highlights the pager's page.
	 */
	@Override
	public void notifyDataSetChanged() {
		mTabLayout.removeAllViews();
		PagerAdapter adapter = mViewPager.getAdapter();
		// No adapter gives no tabs.
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			CharSequence title = adapter.getPageTitle(i);
			// A null title gives an empty tab.
			addTab(i, title == null ? "" : title);
		}
		selectTab(mViewPager.getCurrentItem());
		requestLayout();
	}

	private void addTab(int index, CharSequence text) {
		TextView tabView = new TextView(getContext());
		// 12 dp in pixels, e.g. 24 at density 2.
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		tabView.setPadding(padding, 0, padding, 0);
		tabView.setGravity(Gravity.CENTER);
		tabView.setSingleLine();
		tabView.setTextSize(15);
		tabView.setText(text);
		tabView.setTag(index);
		tabView.setOnClickListener(mTabClickListener);
		mTabLayout.addView(tabView, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
	}

	private void selectTab(int item) {
		int count = mTabLayout.getChildCount();
		for (int i = 0; i < count; i++) {
			TextView tabView = (TextView) mTabLayout.getChildAt(i);
			boolean selected = i == item;
			tabView.setSelected(selected);
			tabView.setTextColor(selected ? SELECTED_TAB_COLOR : TAB_COLOR);
			tabView.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
			tabView.setBackgroundColor(selected ? SELECTED_TAB_BACKGROUND : 0);
		}
		// An index out of range, e.g. -1 or a row with no tabs, only clears the styling.
		if (item >= 0 && item < count) {
			final View tabView = mTabLayout.getChildAt(item);
			// Posted because, after a rebuild, the new tab has no position or width until layout.
			post(new Runnable() {
				public void run() {
					// Centres the tab: a tab with left 300 and width 100 in a view 400 wide
					// scrolls to 300 - 150 = 150.
					smoothScrollTo(tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2, 0);
				}
			});
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// The tab is styled before the listener hears of the change.
		selectTab(position);
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}
}
