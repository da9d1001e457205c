package com.ralsadex.cloud.indicator;

import android.support.v4.view.ViewPager;

/**
 * Every indicator is also a ViewPager.OnPageChangeListener. The pager can report its page events
 * straight to it, and the indicator passes them on to any listener given through
 * setOnPageChangeListener.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    /**
     * Bind the indicator to a ViewPager.
     * 
     * @param view
     *            绑定的视图，带视图
     */
    public void setViewPager(ViewPager view);

    /**
     * @param view
     *            绑定的视图
     * @param initialPosition
     *            初始位置
     */
    public void setViewPager(ViewPager view, int initialPosition);

    /**
     * <p>
     * Set the current page of both the ViewPager and indicator.
     * </p>
     * 
     * <p>
     * This <strong>must</strong> be used if you need to set the page before the
     * views are drawn on screen (e.g., default start page).
     * </p>
     *
     * @param item
     *            position
     */
    public void setCurrentItem(int item);

    /**
     * Set a page change listener which will receive forwarded events.
     * 
     * @param listener
     *            监听
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * <p>
     * Notify the indicator that the fragment list has changed.
     * </p>
     */
    public void notifyDataSetChanged();

}
