/*
 * Turns raw touch moves into header height changes and finger releases into refresh or load-more
 * requests, reported through IXListViewListener. Two flags, mPullRefreshing and mPullLoading, hold
 * the busy state. stopRefresh collapses the header, and stopLoadMore, which also runs on any
 * adapter data change, resets the footer. Load-more starts from a footer tap, from releasing an
 * upward drag with the last row shown, or from the list coming to rest there; the guard in
 * startLoadMore makes repeats harmless.
 */
package com.ralsadex.cloud.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralsadex.cloud.client.R;

/**
 * Pull-to-refresh ListView. It always holds exactly one header row (the pull area), so list
 * positions run one ahead of the data. The load-more footer is added the first time loading is
 * enabled and stays at the end, so it never moves that offset. A load-more stays pending (no second
 * request) until the adapter's data changes, i.e. until its page has arrived, or stopLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	// 下拉距离按此比例缩小后才是头部的高度
	private final static float OFFSET_RADIO = 1.8f;

	/**
	 * Only one listener is held; with null, pulls still change the views but request nothing.
	 */
	private IXListViewListener mListViewListener;

	// 头部
	private View mHeaderView;
	private LinearLayout mHeaderContent;
	private TextView mHeaderHint;
	private TextView mHeaderTime;
	private ProgressBar mHeaderProgress;
	private CharSequence mHeaderNormalText;
	// 松手即刷新的高度
	private int mHeaderHeight;
	/**
	 * Current height in px of the header content; 0 means collapsed.
	 */
	private int mVisibleHeight;

	// 底部
	private View mFooterView;
	private TextView mFooterHint;
	private ProgressBar mFooterProgress;
	private CharSequence mFooterNormalText;
	/**
	 * Prevents adding the footer twice. Once added it is never removed, even when loading is
	 * disabled.
	 */
	private boolean mFooterAdded;

	private boolean mEnablePullRefresh = true;
	/**
	 * True from a release past mHeaderHeight until stopRefresh.
	 */
	private boolean mPullRefreshing = false;
	private boolean mEnablePullLoad = false;
	/**
	 * True from startLoadMore until stopLoadMore or a data change.
	 */
	private boolean mPullLoading = false;

	/**
	 * Kept so the page observer can be moved off it when the adapter changes.
	 */
	private ListAdapter mAdapter;
	// 一页数据到达（适配器刷新）即结束加载更多，下一次上拉会请求下一页
	private final DataSetObserver mPageObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			stopLoadMore();
		}
	};

	/**
	 * -1 means no last position; it is reset after every event that is neither down nor move.
	 */
	private float mLastY = -1;
	/**
	 * Sum of moves since ACTION_DOWN; a negative value means the finger went up overall.
	 */
	private float mMovedY;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		// Uses super so the list reports scrolls here. A later setOnScrollListener call replaces
		// this and ends load-more on scroll idle.
		super.setOnScrollListener(this);
		LayoutInflater inflater = LayoutInflater.from(context);

		mHeaderView = inflater.inflate(R.layout.xlistview_header, null);
		mHeaderContent = (LinearLayout) mHeaderView.findViewById(R.id.xlistview_header_content);
		mHeaderHint = (TextView) mHeaderView.findViewById(R.id.xlistview_header_hint);
		mHeaderTime = (TextView) mHeaderView.findViewById(R.id.xlistview_header_time);
		mHeaderProgress = (ProgressBar) mHeaderView.findViewById(R.id.xlistview_header_progress);
		mHeaderNormalText = mHeaderHint.getText();
		// 60 dp, so at density 3.0 the header must pass 180 px to refresh.
		mHeaderHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		// Only the content's height changes; the header row itself always stays in the list.
		setHeaderHeight(0);
		// 头部不可点选，点它不会触发 onItemClick(0)
		addHeaderView(mHeaderView, null, false);

		mFooterView = inflater.inflate(R.layout.xlistview_footer, null);
		mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint);
		mFooterProgress = (ProgressBar) mFooterView.findViewById(R.id.xlistview_footer_progress);
		mFooterNormalText = mFooterHint.getText();
		// A footer tap goes through the same guards as a pull.
		mFooterView.findViewById(R.id.xlistview_footer_content).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						startLoadMore();
					}
				});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Unregistering first means an old adapter's changes no longer end a pending load.
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mPageObserver);
		}
		mAdapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(mPageObserver);
		}
		// The observer is registered before super.setAdapter, so every later data change ends
		// loading.
		super.setAdapter(adapter);
	}

	/**
	 * enable or disable pull down refresh feature.
	 */
	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		if (!enable) {
			// This collapses an open header, but a refresh already running keeps mPullRefreshing
			// until stopRefresh.
			setHeaderHeight(0);
		}
	}

	/**
	 * enable or disable pull up load more feature. The footer is added the first time.
	 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (enable && !mFooterAdded) {
			mFooterAdded = true;
			addFooterView(mFooterView, null, false);
		}
		// While a load is running, the progress footer stays until stopLoadMore.
		if (!mPullLoading) {
			showFooterNormal();
		}
	}

	/**
	 * stop refresh, reset header view.
	 */
	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
			mHeaderProgress.setVisibility(View.GONE);
			mHeaderHint.setText(mHeaderNormalText);
			setHeaderHeight(0);
		}
	}

	/**
	 * stop load more, reset footer view.
	 */
	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			showFooterNormal();
		}
	}

	/**
	 * set last refresh time
	 */
	public void setRefreshTime(String time) {
		mHeaderTime.setText(time);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	private void showFooterNormal() {
		mFooterProgress.setVisibility(View.GONE);
		// With loading disabled, the footer stays but shows the no-more text.
		if (mEnablePullLoad) {
			mFooterHint.setText(mFooterNormalText);
		} else {
			mFooterHint.setText(R.string.xlistview_footer_hint_nomore);
		}
	}

	private void setHeaderHeight(int height) {
		// Negative heights from an upward drag clamp to 0.
		if (height < 0) {
			height = 0;
		}
		mVisibleHeight = height;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContent
				.getLayoutParams();
		lp.height = height;
		mHeaderContent.setLayoutParams(lp);
	}

	private void updateHeaderHeight(float delta) {
		// delta is already scaled, and the int cast drops fractions, so raw moves under 1.8 px
		// change nothing.
		setHeaderHeight(mVisibleHeight + (int) delta);
		if (!mPullRefreshing) {
			// The hint changes only when idle; during a refresh the loading text stays.
			if (mVisibleHeight > mHeaderHeight) {
				mHeaderHint.setText("松开刷新数据");
			} else {
				mHeaderHint.setText(mHeaderNormalText);
			}
		}
		// Keeps the growing header row at the top of the list.
		setSelection(0);
	}

	private void startRefresh() {
		mPullRefreshing = true;
		mHeaderProgress.setVisibility(View.VISIBLE);
		mHeaderHint.setText(R.string.xlistview_header_hint_loading);
		if (mListViewListener != null) {
			mListViewListener.onRefresh();
		}
	}

	private void startLoadMore() {
		// Refresh and load-more never run together, and a pending load blocks a second request.
		if (!mEnablePullLoad || mPullLoading || mPullRefreshing) {
			return;
		}
		mPullLoading = true;
		mFooterProgress.setVisibility(View.VISIBLE);
		mFooterHint.setText(R.string.xlistview_header_hint_loading);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	private boolean isLastItemVisible() {
		// Needs at least one data row. Example: one header, one footer and 10 items give a count
		// of 12, so position 11 (the footer) must be the last row shown.
		return getCount() > getHeaderViewsCount() + getFooterViewsCount()
				&& getLastVisiblePosition() == getCount() - 1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// If ACTION_DOWN went elsewhere, tracking starts from this event.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			mMovedY = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			mMovedY += deltaY;
			// At the top, a downward pull opens the header; once it is open, moving up shrinks it
			// too.
			if (mEnablePullRefresh && getFirstVisiblePosition() == 0
					&& (mVisibleHeight > 0 || deltaY > 0)) {
				// 在顶部下拉，拉出头部
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			}
			break;
		default:
			// UP, CANCEL and any other action end the drag.
			mLastY = -1;
			if (getFirstVisiblePosition() == 0 && mVisibleHeight > 0) {
				// Pulled past mHeaderHeight: snap to it and refresh. Short pull: collapse. Already
				// refreshing: snap back to mHeaderHeight.
				if (mEnablePullRefresh && !mPullRefreshing
						&& mVisibleHeight > mHeaderHeight) {
					setHeaderHeight(mHeaderHeight);
					startRefresh();
				} else if (!mPullRefreshing) {
					setHeaderHeight(0);
				} else {
					setHeaderHeight(mHeaderHeight);
				}
			} else if (mMovedY < 0 && isLastItemVisible()) {
				// 在底部上拉，加载更多
				startLoadMore();
			}
			break;
		}
		// Every event still reaches ListView, so the list scrolls normally.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// If the touch release already started a load here, the guard keeps this to one request.
		if (scrollState == SCROLL_STATE_IDLE && isLastItemVisible()) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}

	/**
	 * implements this interface to get refresh/load more event.
	 */
	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}
}
