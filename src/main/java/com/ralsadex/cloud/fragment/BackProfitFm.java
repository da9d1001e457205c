/*
 * Shows the rebate totals per customer for a name filter and a date range, in a list that is
 * refreshed by pulling down. Every load goes through queryBackProfit. It reads customerName,
 * beginTime and endTime, and the response replaces both the rows and the count. The first load
 * comes from the refresh broadcast; later loads come from pull refresh, the search button or the
 * filter dialog's confirm. The dates start as the first of this month and today. They change only
 * in the date popup, which hides the filter dialog while it is up and shows it again on OK.
 * Tapping a row opens the detail page with that customer and the same dates.
 */
package com.ralsadex.cloud.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.cloud.adapter.BackProAdt;
import com.ralsadex.cloud.bean.ClientBackProfitInfo;
import com.ralsadex.cloud.bean.ClientCustomerBackProfitItem;
import com.ralsadex.cloud.client.MyApplication;
import com.ralsadex.cloud.client.R;
import com.ralsadex.cloud.client.SenderRebateDetailsActivity;
import com.ralsadex.cloud.network.ResponseHandler;
import com.ralsadex.cloud.util.MyDialog;
import com.ralsadex.cloud.util.RequestUtils;
import com.ralsadex.cloud.util.ResponseUtils;
import com.ralsadex.cloud.widget.XListView;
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
 * 客户返利查询：按客户名称和起止日期查询，点击客户进入补差返利详细
 */
@SuppressLint("ValidFragment")
public class BackProfitFm extends BaseListFragment implements OnClickListener, OnItemClickListener {

	/**
	 * Kept from the constructor, because the progress dialog, the adapter and the receiver are
	 * made before the fragment is attached to an activity.
	 */
	public Activity mActivity;
	/**
	 * One dialog serves every query; both callbacks of queryBackProfit dismiss it.
	 */
	ProgressDialog baseDialog;

	/**
	 * The adapter is given this same list object in the constructor. A query must therefore change
	 * it in place and notify the adapter; assigning a new list would leave the adapter showing the
	 * old one.
	 */
	private List<ClientCustomerBackProfitItem> list = new ArrayList<ClientCustomerBackProfitItem>();
	private BackProAdt backProAdt;// 返利adapter

	private EditText searchEt;// 客户名称
	private ImageButton searchBtn;// 搜索
	private Button dialogBtn;// 筛选
	private TextView qtyTv;// 统计

	/**
	 * These are the query parameters read by queryBackProfit; an empty name searches all
	 * customers.
	 */
	private String customerName = "";
	/**
	 * Dates are year-month-day with no leading zeros, e.g. month 3 day 5 ends in "-3-5".
	 * getCurrentDate and the date popup both write this form.
	 */
	private String beginTime = "";
	private String endTime = "";

	/**
	 * The filter dialog; a new one is built on each open, and the date popup hides and reshows
	 * this one.
	 */
	private Dialog dialog = null;
	/**
	 * Buttons of the current filter dialog; the date popup's OK writes the picked date onto them.
	 */
	private Button beginBtn, endBtn;
	/**
	 * The date popup; hideCatalogBar dismisses it and sets it back to null.
	 */
	private PopupWindow pop;

	/**
	 * True until the first refresh broadcast is handled; see RefreshData.
	 */
	private Boolean isload = true;

	private RefreshData receiver;
	public static final String ACTION = "com.ralsadex.cloud.client.BackProfitFm.refresh";

	/**
	 * The refresh receiver listens on the activity while the tab is created. Nothing is requested until the first
	 * broadcast, which MainActivity sends when this tab is shown.
	 */
	public BackProfitFm(Activity activity, String name) {
		mActivity = activity;
		baseDialog = MyDialog.setNormalProgressDialog(mActivity);
		backProAdt = new BackProAdt(mActivity, list);
		if (receiver == null) {
			receiver = new RefreshData();
			listenForRefresh(mActivity, receiver, ACTION);
		}
		isload = true;
		// The dates are set before any query can run, so the first broadcast loads this month.
		getCurrentDate();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A non-null result is the view kept from an earlier call, with its widgets already found
		// and wired, so only the first call inflates.
		view = super.onCreateView(inflater, container, savedInstanceState);
		if (view != null) {
			return view;
		}
		mInflater = inflater;
		view = inflater.inflate(R.layout.backprofit_fragment, null);
		listview = (XListView) view.findViewById(R.id.list_view);
		// One request returns every customer, so there is no next page to load.
		listview.setPullLoadEnable(false);
		listview.setPullRefreshEnable(true);
		// Pull events come back to onRefresh and onLoadMore.
		listview.setXListViewListener(this);
		listview.setOnItemClickListener(this);
		listview.setAdapter(backProAdt);
		searchEt = (EditText) view.findViewById(R.id.backProSearchEt);
		searchBtn = (ImageButton) view.findViewById(R.id.searchBtn);
		dialogBtn = (Button) view.findViewById(R.id.dialogBtn);
		qtyTv = (TextView) view.findViewById(R.id.backProQtyTv);
		searchBtn.setOnClickListener(this);
		dialogBtn.setOnClickListener(this);
		return view;
	}

	@Override
	public void onRefresh() {
		// Reloads with the typed name and the dates of the last query.
		onLoad();
		customerName = ("" + searchEt.getText()).trim();
		queryBackProfit();
	}

	@Override
	public void onLoadMore() {
		// Pull-load is turned off in onCreateView, so this only closes the footer if it is ever
		// called.
		onLoad(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.searchBtn:
			// A blank name searches every customer.
			customerName = ("" + searchEt.getText()).trim();
			queryBackProfit();
			break;
		case R.id.dialogBtn:
			// Nothing is queried here; the query runs when the dialog is confirmed.
			siftDialog();
			break;
		}
	}

	/**
	 * 返利查询。The rows of the response replace the list.
	 */
	private void queryBackProfit() {
		baseDialog.show();
		RequestUtils.getBackProfitInfo(mActivity, MyApplication.userId, customerName,
				beginTime, endTime, new ResponseHandler() {
					@Override
					public void onReceive(Object source, String response,
							Map<String, String> map) {
						baseDialog.dismiss();
						// The response is parsed by ResponseUtils; its rows and count replace what
						// is shown.
						ClientBackProfitInfo info = ResponseUtils.parsingBackProfitInfo(response);
						// The list is cleared before addAll, because each response holds every
						// matching customer rather than one more page.
						list.clear();
						list.addAll(info.getRebateList());
						backProAdt.notifyDataSetChanged();
						qtyTv.setText(info.getQty());
					}

					@Override
					public void onError(Object source, Exception e) {
						baseDialog.dismiss();
						// On failure the pull header is closed too, and the list keeps its old
						// rows.
						onLoad();
						Toast.makeText(mActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter keeps the row's item on its holder, so the header offset does not matter.
		BackProAdt.HoldView v = (BackProAdt.HoldView) view.getTag();
		ClientCustomerBackProfitItem item = v.item;
		Intent intent = new Intent(mActivity, SenderRebateDetailsActivity.class);
		// The detail page gets the same dates as this query, so its figures belong to the row that
		// was tapped.
		intent.putExtra("customId", item.getCustomerId());
		intent.putExtra("beginTime", beginTime);
		intent.putExtra("endTime", endTime);
		// The detail adapter parses beginSum as a double, so the sums go as plain numbers.
		intent.putExtra("beginSum", item.getBeginSum().toPlainString());
		intent.putExtra("endSum", item.getEndSum().toPlainString());
		startActivity(intent);
	}

	/**
	 * 筛选：起止日期。The dates are kept as they are picked; confirm queries with them.
	 */
	private void siftDialog() {
		// A new dialog is built each time; the field is replaced, and the date popup and its OK
		// button read it.
		dialog = new Dialog(mActivity, R.style.myDialog);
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
		// The buttons show the dates in use. Dates picked earlier stay in beginTime and endTime
		// even when the dialog was cancelled, and the next search or pull refresh uses them.
		beginBtn.setText(beginTime);
		endBtn.setText(endTime);

		beginBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				DatePicDialog(true);
			}
		});
		endBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				DatePicDialog(false);
			}
		});

		confirmTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// DatePicDialog sets the animation to 0 before hiding the dialog, so it is set
				// back here for the close.
				dialog.getWindow().setWindowAnimations(R.style.in_out_dialog_anim);
				// The typed name is read again, so confirming also applies a name typed without
				// pressing search.
				customerName = ("" + searchEt.getText()).trim();
				queryBackProfit();
				dialog.cancel();
			}
		});
		cancelTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.getWindow().setWindowAnimations(R.style.in_out_dialog_anim);
				dialog.cancel();
			}
		});
	}

	/**
	 * 日期选择。Hides the filter dialog while the wheels are shown; OK writes the date on the
	 * button and shows the dialog again.
	 */
	private void DatePicDialog(final boolean isBegin) {
		// No animation, so the dialog disappears at once when the popup comes up.
		dialog.getWindow().setWindowAnimations(0);
		// dismiss keeps the dialog object, so OK in the popup can show the same one again with its
		// buttons.
		dialog.dismiss();
		LayoutInflater inflater = (LayoutInflater) mActivity.getBaseContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View mView = inflater.inflate(R.layout.date_picker, null);

		final WheelView month = (WheelView) mView.findViewById(R.id.month);
		final WheelView year = (WheelView) mView.findViewById(R.id.year);
		final WheelView day = (WheelView) mView.findViewById(R.id.day);

		OnWheelChangedListener listener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDays(year, month, day);
			}
		};

		// month
		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH counts from 0, which matches the month wheel, where index 0 shows "1".
		int curMonth = calendar.get(Calendar.MONTH);
		String months[] = new String[] { "1", "2", "3", "4", "5", "6", "7",
				"8", "9", "10", "11", "12" };
		month.setViewAdapter(new DateArrayAdapter(mActivity, months, curMonth));
		month.setCurrentItem(curMonth);
		month.addChangingListener(listener);

		// year, index 0 is 2000
		int curYear = calendar.get(Calendar.YEAR);
		year.setViewAdapter(new DateNumericAdapter(mActivity, 2000, curYear + 100, 0));
		// The year index is the year minus 2000, e.g. a current year 25 past 2000 gives index 25;
		// OK adds 2000 back.
		year.setCurrentItem(curYear - 2000);
		year.addChangingListener(listener);

		// day
		updateDays(year, month, day);
		// updateDays has just sized the day wheel from the year and month wheels set above, so
		// today's index is in range.
		day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);

		Button btnOK = (Button) mView.findViewById(R.id.btnOK);
		btnOK.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Wheel indexes are turned back into values: year index + 2000, month and day
				// index + 1.
				int mYear = year.getCurrentItem() + 2000;
				int mMonth = month.getCurrentItem() + 1;
				int mDay = day.getCurrentItem() + 1;
				if (isBegin) {
					beginTime = mYear + "-" + mMonth + "-" + mDay;
					beginBtn.setText(beginTime);
				} else {
					// 结束日期不能早于开始日期
					String[] ymd = beginTime.split("-");
					// beginTime has no zero padding, so it is split and compared number by number;
					// compared as text, "10" would sort before "9". Example: begin Y-3-15 and end
					// Y-3-9 reach the third test and are refused.
					if (mYear < Integer.parseInt(ymd[0])) {
						Toast.makeText(mActivity, R.string.input_date_error, Toast.LENGTH_SHORT).show();
						// Returning here keeps the popup open and endTime unchanged, so another
						// end date can be picked.
						return;
					} else if (mYear == Integer.parseInt(ymd[0]) && mMonth < Integer.parseInt(ymd[1])) {
						Toast.makeText(mActivity, R.string.input_date_error, Toast.LENGTH_SHORT).show();
						return;
					} else if (mYear == Integer.parseInt(ymd[0]) && mMonth == Integer.parseInt(ymd[1])
							&& mDay < Integer.parseInt(ymd[2])) {
						Toast.makeText(mActivity, R.string.input_date_error, Toast.LENGTH_SHORT).show();
						return;
					}
					endTime = mYear + "-" + mMonth + "-" + mDay;
					endBtn.setText(endTime);
				}
				// The popup closes and the filter dialog comes back with the new date; nothing is
				// queried until confirm.
				hideCatalogBar();
				dialog.show();
			}
		});

		// A full-window popup, centred on the activity's decor view.
		pop = new PopupWindow(mView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		pop.setTouchable(true);
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	/**
	 * Updates day wheel. Sets max days according to selected month and year
	 */
	void updateDays(WheelView year, WheelView month, WheelView day) {
		Calendar calendar = Calendar.getInstance();
		// Today is read before the calendar is moved, so it can be marked on the day wheel.
		int today = calendar.get(Calendar.DAY_OF_MONTH);
		// Day 1 first, so that setting a shorter month does not roll over into the next one.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// Year and month come from the wheels, with the same offsets as in OK.
		calendar.set(Calendar.YEAR, 2000 + year.getCurrentItem());
		calendar.set(Calendar.MONTH, month.getCurrentItem());

		// E.g. month index 1 in year index 0 (the year 2000) gives 29.
		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		// A new adapter is made on each call; it highlights index today - 1 whatever month is
		// shown.
		day.setViewAdapter(new DateNumericAdapter(mActivity, 1, maxDays, today - 1));
		// The selected day is kept as far as the new month allows: day 31 moved to a 30-day month
		// gives min(30, 31) = 30, which is index 29.
		int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
		day.setCurrentItem(curDay - 1, true);
	}

	// 关闭pop
	private void hideCatalogBar() {
		if (pop != null && pop.isShowing()) {
			// runOnUiThread runs the task at once when already on the UI thread, which is the case
			// from the OK button.
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					pop.dismiss();
					// Set to null so that the check above skips a popup that is already closed.
					pop = null;
				}
			});
		}
	}

	/**
	 * 默认查询本月：本月1日到今天
	 */
	private void getCurrentDate() {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// +1 because Calendar.MONTH starts at 0.
		int month = calendar.get(Calendar.MONTH) + 1;
		beginTime = year + "-" + month + "-1";
		// The pattern "yyyy-M-d" gives the same unpadded form that the date popup writes.
		endTime = new SimpleDateFormat("yyyy-M-d").format(new Date());
	}

	/**
	 * Adapter for numeric wheels. Highlights the current value.
	 */
	private class DateNumericAdapter extends NumericWheelAdapter {
		// Index of current item
		int currentItem;
		// Index of item to be highlighted
		int currentValue;

		public DateNumericAdapter(Context context, int minValue, int maxValue,
				int current) {
			super(context, minValue, maxValue);
			this.currentValue = current;
			setTextSize(16);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			// Only the row whose index equals currentValue gets the colour; the sans-serif face
			// applies to every row.
			if (currentItem == currentValue) {
				view.setTextColor(0xFF0000F0);
			}
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			// Stored before delegating, so configureTextView can compare the index of the latest
			// getItem with currentValue.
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
			// Same highlight rule as DateNumericAdapter; in the month wheel, currentValue is the
			// current month's index.
			if (currentItem == currentValue) {
				view.setTextColor(0xFF0000F0);
			}
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			// Stored before delegating, as in DateNumericAdapter.
			currentItem = index;
			return super.getItem(index, cachedView, parent);
		}
	}

	/**
	 * Only the first broadcast loads; it comes when the tab is first shown. Pull refresh, search
	 * and the filter reload after that.
	 */
	public class RefreshData extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The flag is cleared before querying, so later broadcasts with this action do
			// nothing.
			if (isload) {
				isload = false;
				queryBackProfit();
			}
		}
	}

}
