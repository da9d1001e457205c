/*
 * Keeps one index, currentItem, and rebuilds its five child rows from the adapter whenever that
 * index or the data changes. Touch handling turns drag distance into steps through scrollItems,
 * which clamps to the data range and calls setCurrentItem. Only setCurrentItem changes the index
 * and notifies change listeners. Scroll listeners hear when a drag passes the touch slop and when
 * it ends, and click listeners hear of a tapped row before it becomes current.
 */
package com.ralsadex.cloud.widget.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.ralsadex.cloud.widget.wheel.adapters.WheelViewAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * A vertical picker. It shows the current item in the middle row, on a tinted band, with two
 * items above and two below. Dragging up or down moves the current item one step per row
 * dragged, and a quick flick moves it further; tapping a row picks that item.
 */
public class WheelView extends LinearLayout {

	/** Rows shown; the middle one is the current item */
	private static final int VISIBLE_ITEMS = 5;

	/** Row height in dp */
	private static final int ITEM_HEIGHT = 36;

	/** Band behind the current item */
	private static final int CURRENT_ITEM_COLOR = 0x3033B5E5;

	/**
	 * With null, the rows are blank and touches are ignored.
	 */
	private WheelViewAdapter viewAdapter;
	/**
	 * Kept across setViewAdapter, so with a shorter data set the rows around it show empty items.
	 */
	private int currentItem = 0;
	/**
	 * Pixels from ITEM_HEIGHT dp; 36 dp at density 3.0 is 108 px.
	 */
	private int itemHeight;

	// 拖动
	private int touchSlop;
	/**
	 * Last y seen, relative to this view.
	 */
	private float lastTouchY;
	/**
	 * Drag not yet turned into steps; it keeps the remainder below one row.
	 */
	private float dragged;
	/**
	 * Set once the drag passes the touch slop; until then the gesture may still be a tap.
	 */
	private boolean isScrollingPerformed;
	/**
	 * Obtained on the first touch event and recycled at UP or CANCEL.
	 */
	private VelocityTracker velocityTracker;

	private List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
	private List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();
	private List<OnWheelClickedListener> clickingListeners = new LinkedList<OnWheelClickedListener>();

	/**
	 * Any data change rebuilds the rows without touching the index.
	 */
	private DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			buildItems();
		}

		@Override
		public void onInvalidated() {
			buildItems();
		}
	};

	public WheelView(Context context) {
		super(context);
		initData(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initData(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initData(context);
	}

	private void initData(Context context) {
		setOrientation(VERTICAL);
		itemHeight = (int) (ITEM_HEIGHT * context.getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Builds five blank rows so the view has its full height before an adapter is set.
		buildItems();
	}

	/**
	 * Sets the adapter and redraws the rows. The current index is kept.
	 */
	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		if (this.viewAdapter != null) {
			// The old adapter's changes no longer rebuild this view.
			this.viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		this.viewAdapter = viewAdapter;
		if (this.viewAdapter != null) {
			this.viewAdapter.registerDataSetObserver(dataObserver);
		}
		buildItems();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * Sets the current item; an index outside the adapter's range is ignored. The change
	 * listeners hear of every real change. The wheel jumps, so animated changes nothing.
	 */
	public void setCurrentItem(int index, boolean animated) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}
		if (index < 0 || index >= viewAdapter.getItemsCount()) {
			return;
		}
		// The same index causes no rebuild and no notification.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			// Rows are rebuilt before listeners run, so listeners see the new rows.
			buildItems();
			notifyChangingListeners(old, currentItem);
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void addClickingListener(OnWheelClickedListener listener) {
		clickingListeners.add(listener);
	}

	protected void notifyChangingListeners(int oldValue, int newValue) {
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	/**
	 * Rebuilds the visible rows around the current item. Rows past either end are blank.
	 */
	private void buildItems() {
		// All rows are recreated each time; the adapter gets a null convertView, so no views are
		// reused.
		removeAllViews();
		int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
		// Example: currentItem 0 gives rows -2 to 2, so the first two rows are empty items.
		int first = currentItem - VISIBLE_ITEMS / 2;
		for (int i = first; i < first + VISIBLE_ITEMS; i++) {
			View view = null;
			if (viewAdapter != null) {
				if (i >= 0 && i < count) {
					view = viewAdapter.getItem(i, null, this);
				} else {
					view = viewAdapter.getEmptyItem(null, this);
				}
			}
			// With no adapter, or a null from it, a blank View fills the row.
			if (view == null) {
				view = new View(getContext());
			}
			if (i == currentItem) {
				view.setBackgroundColor(CURRENT_ITEM_COLOR);
			}
			// Each row is exactly itemHeight tall, so the five rows set the wheel's height.
			addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
		}
	}

	/**
	 * Moves the current item by the given number of items, stopping at either end.
	 */
	private void scrollItems(int items) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}
		// Example: with 10 items, currentItem 8 and +3 gives 11, which is clamped to 9.
		int index = currentItem + items;
		if (index < 0) {
			index = 0;
		} else if (index >= viewAdapter.getItemsCount()) {
			index = viewAdapter.getItemsCount() - 1;
		}
		setCurrentItem(index, true);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || viewAdapter == null) {
			// Touches are consumed even when disabled or without an adapter, so they never reach
			// views behind.
			return true;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = event.getY();
			dragged = 0;
			isScrollingPerformed = false;
			if (getParent() != null) {
				// Keeps a parent, such as a scroll view, from taking over the vertical drag.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;

		case MotionEvent.ACTION_MOVE:
			dragged += event.getY() - lastTouchY;
			lastTouchY = event.getY();
			if (!isScrollingPerformed && Math.abs(dragged) > touchSlop) {
				isScrollingPerformed = true;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingStarted(this);
				}
			}
			if (isScrollingPerformed) {
				// 向下拖动一行，显示上一项
				int items = (int) (dragged / itemHeight);
				// Example: itemHeight 108 and dragged 250 give 2 steps back, and 34 px is kept for
				// the next move.
				if (items != 0) {
					dragged -= items * itemHeight;
					scrollItems(-items);
				}
			}
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (isScrollingPerformed) {
				// Only a real UP after some elapsed time adds the fling; CANCEL just ends the
				// drag.
				if (event.getAction() == MotionEvent.ACTION_UP
						&& event.getEventTime() > event.getDownTime()) {
					// 快速滑动（每秒超过 20 行）时多走几项
					velocityTracker.computeCurrentVelocity(1000);
					// Velocity is in px per second. Example: -4320 with itemHeight 108 gives -4320
					// / 2160 = -2, moving 2 items forward; slower flicks truncate to 0.
					scrollItems(-(int) (velocityTracker.getYVelocity() / (itemHeight * 20)));
				}
				isScrollingPerformed = false;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingFinished(this);
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				// 点击某一行即选中该项
				float y = event.getY() - getPaddingTop();
				int row = (int) (y / itemHeight);
				int index = currentItem - VISIBLE_ITEMS / 2 + row;
				if (y >= 0 && row < VISIBLE_ITEMS && index >= 0
						&& index < viewAdapter.getItemsCount()) {
					// Click listeners run before the index changes; change listeners fire
					// afterwards if it differs.
					for (OnWheelClickedListener listener : clickingListeners) {
						listener.onItemClicked(this, index);
					}
					setCurrentItem(index, true);
				}
			}
			// Recycled at the end of every gesture; the next touch obtains a new tracker.
			velocityTracker.recycle();
			velocityTracker = null;
			break;
		}
		return true;
	}
}
