/*
 * Shows a shop's history report as a paged list and lets the user narrow it to a date range.
 * onCreate loads the first page with empty dates; the filter dialog from siftDialog collects a
 * begin and end date, each picked in a wheel popup from DatePicDialog, and on confirm resets
 * paging and reloads. retailHistoryDetailsList sends each page request, and addData appends
 * results and moves the record window forward. Scrolling to the footer asks for the next page
 * while isLoad is true, and tapping a row opens that day's details for the same shop.
 */
package com.ralsadex.cloud.client;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.cloud.adapter.HistoryDtsAdapter;
import com.ralsadex.cloud.bean.ClientShopReportItemVo;
import com.ralsadex.cloud.network.ResponseHandler;
import com.ralsadex.cloud.util.RequestUtils;
import com.ralsadex.cloud.util.ResponseUtils;
import com.ralsadex.cloud.widget.wheel.OnWheelChangedListener;
import com.ralsadex.cloud.widget.wheel.WheelView;
import com.ralsadex.cloud.widget.wheel.adapters.ArrayWheelAdapter;
import com.ralsadex.cloud.widget.wheel.adapters.NumericWheelAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click, scroll and list-item listener, so the handlers below are routed by view
 * id or event type.
 */
public class HistoryDts extends BaseActivity implements OnClickListener,
		OnScrollListener, OnItemClickListener {
	private ImageView hdBackBtn;// 返回按钮
	private LinearLayout llGoHome;// 主页
	private TextView titleText;// 标题
	private TextView hdCommitTv;// 提交
	private RelativeLayout hdRel;// 有数据显示的布局
	private Button hdDialogBtn;// 筛选图标
	private ListView hdLv;// 记录listview
	private HistoryDtsAdapter hdAdapter;
	/**
	 * One filter dialog shared with DatePicDialog, which dismisses it while the date popup is open
	 * and shows it again after a date is chosen.
	 */
	private Dialog dialog = null;
	private View view_load;
	private TextView tv_loading;
	private ProgressBar progressBar;
	/**
	 * Backs hdAdapter, so row positions in onItemClick index straight into this list; it is
	 * cleared only when a new filter is confirmed.
	 */
	private List<ClientShopReportItemVo> adapList = new ArrayList<ClientShopReportItemVo>();// 适配器数据源
	private Button beginBtn;// 起始时间
	private Button endBtn;// 结束时间
	/**
	 * Filled by getCurrentDate and the date popup, then sent with every request, including
	 * scroll-triggered pages, until the next filter.
	 */
	String beginDate = "", endDate = "";// 时间记录
	boolean isLoad = false;// 为真才允许滚屏加载数据
	/**
	 * One-based inclusive record window of 12 rows; addData moves it on, e.g. 1..12 becomes
	 * 13..24, and a confirmed filter resets it.
	 */
	int firstRec = 1, endRec = 12;
	TextView qtyTv1;
	/**
	 * Passed in by the caller and sent with every request and to the day-detail screen.
	 */
	String shopId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.historydetail_activity);
		shopId = getIntent().getStringExtra("shopId");

		init();
		retailHistoryDetailsList(shopId, "", "",
				String.valueOf(firstRec), String.valueOf(endRec));
	}

	// 初始化
	private void init() {
		hdBackBtn = (ImageView) findViewById(R.id.titleBack);
		hdBackBtn.setImageResource(R.drawable.back);
		titleText = (TextView) findViewById(R.id.titleText);
		llGoHome = (LinearLayout) findViewById(R.id.Linear_above_toHome);
		qtyTv1 = (TextView) findViewById(R.id.qtyTv1);
		qtyTv1.setTextColor(Color.parseColor("#f57209"));
		qtyTv1.setText("");
		hdCommitTv = (TextView) findViewById(R.id.drConfirmTv);
		hdCommitTv.setVisibility(View.GONE);
		hdRel = (RelativeLayout) findViewById(R.id.reportHisRel);
		hdRel.setVisibility(View.VISIBLE);
		hdLv = (ListView) findViewById(R.id.hdLv);
		hdAdapter = new HistoryDtsAdapter(this, adapList);
		hdLv.setAdapter(hdAdapter);
		hdLv.setOnItemClickListener(this);
		hdDialogBtn = (Button) findViewById(R.id.hdDialogBtn);
		hdDialogBtn.setOnClickListener(this);
		titleText.setText(R.string.historyDts);
		llGoHome.setOnClickListener(this);

		// The footer shows the loading or no-more text and spinner; adding it as not selectable
		// keeps it from reaching onItemClick.
		view_load = getLayoutInflater().inflate(R.layout.listview_foot_loading,
				null);

		tv_loading = (TextView) view_load.findViewById(R.id.tv_loading);
		progressBar = (ProgressBar) view_load.findViewById(R.id.progress);
		progressBar.setVisibility(View.GONE);
		hdLv.setOnScrollListener(this);
		hdLv.addFooterView(view_load, null, false);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.Linear_above_toHome:// 返回键
			finish();
			break;
		case R.id.hdDialogBtn:// 筛选
			siftDialog();
			break;
		default:
			break;
		}
	}

	// 获取时间
	@SuppressWarnings("deprecation")
	private void getCurrentDate(Boolean currentDateOrMonth) {
		// Splits today's formatted date into integers, so the rebuilt strings carry no leading
		// zeros, e.g. month 3 becomes "3".
		Date curDate = new Date(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String date = sdf.format(curDate);
		int year = Integer.valueOf(date.split("-")[0]);
		int month = Integer.valueOf(date.split("-")[1]);
		int day = Integer.valueOf(date.split("-")[2]);
		// With true, the range is yesterday to today, e.g. day 15 gives begin day 14; on day 1
		// both ends are day 1 since the month is not stepped back. With false, it runs from the
		// 1st of the month to today.
		if (currentDateOrMonth) {
			endDate = year + "-" + month + "-" + day;
			if (day > 1) {
				if ((day - 1) < 10) {
					day = 0 + day - 1;
				} else {
					day = day - 1;
				}
			}
			beginDate = year + "-" + month + "-" + day;
		} else {
			beginDate = year + "-" + month + "-" + 1;
			endDate = year + "-" + month + "-" + day;
		}
	}

	// 弹出搜索
	private PopupWindow pop;

	/**
	 * Each call builds a new dialog and prefills both buttons with yesterday and today by way of
	 * getCurrentDate(true).
	 */
	private void siftDialog() {
		dialog = new Dialog(this, R.style.myDialog);
		dialog.setContentView(R.layout.reportsift_dialog);
		Window w = dialog.getWindow();
		w.setWindowAnimations(R.style.in_out_dialog_anim);

		w.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		w.setGravity(Gravity.CENTER_VERTICAL);
		dialog.show();

		TextView confirmTv = (TextView) dialog.findViewById(R.id.dialogConTv);
		TextView cancelTv = (TextView) dialog.findViewById(R.id.dialogCelTv);
		beginBtn = (Button) dialog.findViewById(R.id.siftBeginBtn);
		endBtn = (Button) dialog.findViewById(R.id.siftEndBtn);

		getCurrentDate(true);
		beginBtn.setText(beginDate);
		endBtn.setText(endDate);
		// Captured ids let DatePicDialog tell which button opened it and so which date to
		// overwrite.
		final int beginMark = beginBtn.getId();
		final int endMark = endBtn.getId();
		beginBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				DatePicDialog(beginMark);
			}
		});
		endBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				DatePicDialog(endMark);
			}
		});
		confirmTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.getWindow().setWindowAnimations(
						R.style.in_out_dialog_anim);
				String strBegin = beginBtn.getText().toString();
				String strEnd = endBtn.getText().toString();
				System.out.println(strBegin + "---" + strEnd);
				// Paging is reset before the request so the new range starts at record 1 with an
				// empty list.
				if (strBegin.length() == 0 || strEnd.length() == 0) {
					Toast.makeText(HistoryDts.this,
							R.string.chioceTime, Toast.LENGTH_SHORT).show();
				} else {
					firstRec = 1;
					endRec = 12;
					isLoad = true;
					adapList.clear();
					hdAdapter.notifyDataSetChanged();
					retailHistoryDetailsList(shopId, beginDate, endDate,
							String.valueOf(firstRec), String.valueOf(endRec));
					dialog.cancel();
				}
			}
		});
		cancelTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.getWindow().setWindowAnimations(
						R.style.in_out_dialog_anim);
				dialog.cancel();
			}
		});
	}

	/**
	 * The filter dialog is dismissed without animation so the full-screen popup takes its place;
	 * it reappears only after a valid choice.
	 */
	private void DatePicDialog(final int mark) {
		dialog.getWindow().setWindowAnimations(0);
		dialog.dismiss();
		LayoutInflater inflater = (LayoutInflater) getBaseContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View mView = inflater.inflate(R.layout.date_picker, null);
		final WheelView month = (WheelView) mView.findViewById(R.id.month);
		final WheelView year = (WheelView) mView.findViewById(R.id.year);
		final WheelView day = (WheelView) mView.findViewById(R.id.day);

		OnWheelChangedListener listener = new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDays(year, month, day);
			}
		};
		Calendar calendar = Calendar.getInstance();
		int curMonth = calendar.get(Calendar.MONTH);
		String months[] = new String[] { "1", "2", "3", "4", "5", "6", "7", "8",
				"9", "10", "11", "12" };
		month.setViewAdapter(new DateArrayAdapter(this, months, curMonth));
		month.setCurrentItem(curMonth);
		month.addChangingListener(listener);
		int curYear = calendar.get(Calendar.YEAR);
		// Year wheel index is year minus 2000, spanning 2000 to this year plus 100; month index is
		// month minus 1 and day index is day minus 1, all reversed in btnOK.
		year.setViewAdapter(new DateNumericAdapter(this, 2000, curYear + 100, 0));
		year.setCurrentItem(curYear - 2000);
		year.addChangingListener(listener);
		// The day wheel must get its adapter for the current month before its position is set.
		updateDays(year, month, day);
		day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
		Button btnOK = (Button) mView.findViewById(R.id.btnOK);
		btnOK.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				int mYear = year.getCurrentItem() + 2000;
				int mMonth = month.getCurrentItem() + 1;
				int mDay = day.getCurrentItem() + 1;
				// A begin date is taken as is; an end date is checked field by field against
				// beginDate, and if it is earlier a toast is shown and the popup stays open.
				if (mark == beginBtn.getId()) {
					beginDate = mYear + "-" + mMonth + "-" + mDay;
					beginBtn.setText(beginDate);
				} else {
					String[] ymd = beginDate.split("-");
					if (mYear < Integer.parseInt(ymd[0])) {
						Toast.makeText(HistoryDts.this,
								R.string.input_date_error,
								Toast.LENGTH_SHORT).show();
						return;
					} else if (mYear == Integer.parseInt(ymd[0])
							&& mMonth < Integer.parseInt(ymd[1])) {
						Toast.makeText(HistoryDts.this,
								R.string.input_date_error,
								Toast.LENGTH_SHORT).show();
						return;
					} else if (mYear == Integer.parseInt(ymd[0])
							&& mMonth == Integer.parseInt(ymd[1])
							&& mDay < Integer.parseInt(ymd[2])) {
						Toast.makeText(HistoryDts.this,
								R.string.input_date_error,
								Toast.LENGTH_SHORT).show();
						return;
					}
					endDate = mYear + "-" + mMonth + "-" + mDay;
					endBtn.setText(endDate);
				}
				hideCatalogBar();
				dialog.show();
			}
		});
		pop = new PopupWindow(mView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		pop.setTouchable(true);
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0,
				0);
	}

	/**
	 * Dismisses the date popup and clears pop so a stale popup is not reused.
	 */
	private void hideCatalogBar() {
		if (pop != null && pop.isShowing()) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					pop.dismiss();
					pop = null;
				}
			});
		}
	}

	/**
	 * Rebuilds the day wheel for the chosen year and month, so a change of either trims the range,
	 * e.g. 31 days down to 30.
	 */
	void updateDays(WheelView year, WheelView month, WheelView day) {
		Calendar calendar = Calendar.getInstance();
		int today = calendar.get(Calendar.DAY_OF_MONTH);
		// Day 1 first, so that setting a shorter month does not roll over into the next one.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// the year wheel starts at 2000
		calendar.set(Calendar.YEAR, 2000 + year.getCurrentItem());
		calendar.set(Calendar.MONTH, month.getCurrentItem());

		// A selected day past the new month's end is clamped, e.g. day 31 moving to a 30-day month
		// becomes 30; today's day, clamped the same way, is the highlighted one.
		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		day.setViewAdapter(new DateNumericAdapter(this, 1, maxDays,
				Math.min(today, maxDays) - 1));
		int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
		day.setCurrentItem(curDay - 1, true);
	}

	// 获取更多记录的请求
	private void retailHistoryDetailsList(String shopId, String beginDate,
			String endDate, String firstRec, String endRec) {
		// The footer switches to its loading state before the request goes out.
		baseDialog.show();
		progressBar.setVisibility(View.VISIBLE);
		tv_loading.setText(getString(R.string.xlistview_header_hint_loading));
		RequestUtils.shopRetailHistoryDetailsList(this, MyApplication.userId,
				shopId, beginDate, endDate, firstRec, endRec,
				new ResponseHandler() {
					@Override
					public void onReceive(Object source, String response,
							Map<String, String> returnInfo) {
						baseDialog.dismiss();
						List<ClientShopReportItemVo> list = ResponseUtils
								.getReportDetailsList(response).getItemVoList();
						// The response is parsed twice, once for the rows and once for the
						// quantity shown in qtyTv1.
						qtyTv1.setText(ResponseUtils
								.getReportDetailsList(response).getQty());
						// An empty page ends paging: isLoad goes false and the footer reads no
						// more.
						if (list.size() > 0) {
							addData(list);
						} else {
							tv_loading
									.setText(getString(R.string.xlistview_footer_hint_nomore));
							progressBar.setVisibility(View.GONE);
							isLoad = false;
							Toast.makeText(HistoryDts.this, "没有查到数据！",
									Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onError(Object source, Exception e) {
						// A failure also ends paging, so scrolling will not retry until a filter
						// is confirmed.
						baseDialog.dismiss();
						tv_loading
								.setText(getString(R.string.xlistview_footer_hint_nomore));
						progressBar.setVisibility(View.GONE);
						isLoad = false;
						Toast.makeText(HistoryDts.this, e.getMessage(),
								Toast.LENGTH_SHORT).show();
					}
				});

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads only when scrolling stops with the last position, the footer, in view and paging
		// still open.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			if (view.getLastVisiblePosition() == (view.getCount() - 1)
					&& isLoad) {
				retailHistoryDetailsList(shopId, beginDate, endDate,
						String.valueOf(firstRec), String.valueOf(endRec));
			}
		}
	}

	/**
	 * A page shorter than 12 closes paging; a full page keeps it open and shifts the window by 12.
	 */
	public void addData(List<? extends ClientShopReportItemVo> list) {
		adapList.addAll(list);
		hdAdapter.notifyDataSetChanged();

		if (list.size() < 12) {
			tv_loading.setText(getString(R.string.xlistview_footer_hint_nomore));
			progressBar.setVisibility(View.GONE);
			isLoad = false;
		} else {
			isLoad = true;
			firstRec = endRec + 1;
			endRec += 12;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Opens the single-day view, passing the shop and the tapped row's report date.
		Intent intents = new Intent(this, OneDayHistoryDts.class);
		intents.putExtra("shopId", shopId);
		intents.putExtra("reportDate", adapList.get(position).getReportDate());
		startActivity(intents);
	}

	/**
	 * Adapter for numeric wheels. Highlights the current value.
	 */
	private class DateNumericAdapter extends NumericWheelAdapter {
		// Index of current item
		int currentItem;
		// Index of item to be highlighted
		int currentValue;

		/**
		 * current is the index to highlight, not a wheel value, e.g. day value minus 1.
		 */
		public DateNumericAdapter(Context context, int minValue, int maxValue,
				int current) {
			super(context, minValue, maxValue);
			currentValue = current;
			setTextSize(16);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			if (currentItem == currentValue) {
				view.setTextColor(0xFF0000F0);
			}
			view.setTypeface(Typeface.SANS_SERIF);

		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			// Records the index before delegating, relying on configureTextView running inside
			// super.getItem so it can compare the item with currentValue.
			currentItem = index;
			return super.getItem(index, cachedView, parent);
		}
	}

	/**
	 * Adapter for string based wheel. Highlights the current value.
	 */
	private class DateArrayAdapter extends ArrayWheelAdapter<String> {
		// Index of current item
		int currentItem;
		// Index of item to be highlighted
		int currentValue;

		public DateArrayAdapter(Context context, String[] items, int current) {
			super(context, items);
			this.currentValue = current;
			setTextSize(16);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			if (currentItem == currentValue) {
				view.setTextColor(0xFF0000F0);
			}
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			// Same index tracking as DateNumericAdapter, for the month names.
			currentItem = index;
			return super.getItem(index, cachedView, parent);
		}
	}
}
