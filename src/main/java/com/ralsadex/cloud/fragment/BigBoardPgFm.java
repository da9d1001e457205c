/*
 * Shows a paged stock list of OrderItemEntity rows for the product name given at construction.
 * Pressing dialogBtn clears the list and requests rows 1–12 through RequestUtils.storageCheck2.
 * Each later pull-to-load moves the firstRec/endRec window forward by 12 while mutLoad is true.
 * Responses are appended through addData, and an empty page or one shorter than 12 sets mutLoad
 * false and calls onLoad(0). A failed request moves the window back. The file also builds a
 * year/month/day wheel picker in a full-window PopupWindow, and updateDays keeps the day wheel's
 * range matched to the chosen month.
 */
package com.ralsadex.cloud.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.cloud.adapter.BCRepertorylLvAdapter;
import com.ralsadex.cloud.bean.OrderItemEntity;
import com.ralsadex.cloud.client.MyApplication;
import com.ralsadex.cloud.client.R;
import com.ralsadex.cloud.network.ResponseHandler;
import com.ralsadex.cloud.util.MyDialog;
import com.ralsadex.cloud.util.RequestUtils;
import com.ralsadex.cloud.util.ResponseUtils;
import com.ralsadex.cloud.widget.XListView;
import com.ralsadex.cloud.widget.wheel.OnWheelChangedListener;
import com.ralsadex.cloud.widget.wheel.WheelView;
import com.ralsadex.cloud.widget.wheel.adapters.ArrayWheelAdapter;
import com.ralsadex.cloud.widget.wheel.adapters.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class BigBoardPgFm extends BaseListFragment implements View.OnClickListener {
	String tag = "BigBoardPgFm";
	private BCRepertorylLvAdapter repertoryAdapter;
	private String productName;
	/**
	 * Registered with the RefreshData receiver on the owning activity in the constructor.
	 */
	public static final String ACTION = "com.ralsadex.cloud.client.BigBoardPgFm.refresh";//銷售進度查詢廣播標示
	private RefreshData receiver;
	/**
	 * The adapter is built on this same list, so clearing it or appending to it and then calling
	 * notifyDataSetChanged is how the list view is updated.
	 */
	private List<OrderItemEntity> orderListEntity = new ArrayList<OrderItemEntity>();
	public Activity mActivity;
	private PopupWindow pop;
	private Boolean isload=true;
	/**
	 * firstRec and endRec are the 1-based inclusive row window of the latest request, always 12
	 * rows wide. A search resets them to 1–12, onLoadMore moves them forward and a failed later
	 * page moves them back.
	 */
	int firstRec=1;
	int endRec = 12;
	/**
	 * True from a search with a non-empty name until an empty or short page arrives. It decides
	 * whether onLoadMore sends a request.
	 */
	private boolean mutLoad = false;
	ProgressDialog baseDialog;
	Button dialogBtn;

	/**
	 * The receiver listens on the given activity while the fragment is created, so mActivity must
	 * be non-null here.
	 */
	public BigBoardPgFm(Activity activity,String name) {
		mActivity = activity;
		productName = name;
		// The dialog and adapter are created here, before onCreateView, because the list view is
		// given this adapter and every request shows this dialog.
		baseDialog=MyDialog.setNormalProgressDialog(mActivity);
		repertoryAdapter = new BCRepertorylLvAdapter(mActivity, orderListEntity);
		if(receiver==null){
			receiver = new RefreshData();
			listenForRefresh(mActivity, receiver, ACTION);
			isload = true;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// If the base class already returns a view, it is handed back as it is, and the layout is
		// inflated and wired only when that result is null.
		view=super.onCreateView(inflater, container, savedInstanceState);
		if (view != null) {
			return view;
		}
		mInflater = inflater;
		view = inflater.inflate(R.layout.sales_progress_query_fragment, null);
		listview = (XListView) view.findViewById(R.id.list_view);
		// Both pull gestures start off, and pull-to-load is switched on only when a search begins.
		listview.setPullLoadEnable(false);
		listview.setPullRefreshEnable(false);
		listview.setXListViewListener(this);
		listview.setAdapter(repertoryAdapter);
		dialogBtn=(Button) view.findViewById(R.id.dialogBtn);
		dialogBtn.setOnClickListener(this);
		return view;
	}
	@Override
	public void onRefresh() {
		// Only calls onLoad(), with no request and no reset of the list.
		onLoad();
	}

	@Override
	public void onLoadMore() {
		// Worked example: after the first page (1–12) the next pull asks for 13–24, then 25–36.
		if(mutLoad){
			firstRec = endRec + 1;
			endRec = endRec + 12;
			getCheckStorage(productName,firstRec,endRec);
		}else{
			// No more pages are expected, so onLoad(0) is called without a request.
			onLoad(0);
		}
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialogBtn:
			// Pull-to-load is enabled and old results are cleared before the name is checked, so
			// an empty name still leaves an empty list behind its toast.
			listview.setPullLoadEnable(true);
			orderListEntity.clear();
			repertoryAdapter.notifyDataSetChanged();
			if ("".equals(productName)||productName.length()==0) {
				Toast.makeText(mActivity, R.string.inputProductName, Toast.LENGTH_LONG).show();
			}else {
				// A new search always restarts from the first window, whatever earlier pages were
				// loaded.
				mutLoad = true;
				firstRec = 1;
				endRec = 12;
				getCheckStorage(productName,firstRec,endRec);
			}
			break;
		default:
			break;
		}
	}
	private void getCheckStorage(String productName,int firstRec,int endRec) {
		// Shown for each request and dismissed first thing in both callbacks.
		baseDialog.show();
		RequestUtils.storageCheck2(mActivity,MyApplication.userId, productName,
				firstRec, endRec, new ResponseHandler() {
					@Override
					public void onReceive(Object source, String response,
							Map<String, String> returnInfo) {
						baseDialog.dismiss();
						// A null result ends the callback after the dialog closes, leaving mutLoad
						// and the window unchanged.
						List<OrderItemEntity> list =  ResponseUtils.getStorageCheck(response);
						if (list != null) {
							if (list.size() > 0) {
								addData(list);
							}else{
								mutLoad = false;
								onLoad(0);
							}
						}
					}
					@Override
					public void onError(Object source, Exception e) {
						baseDialog.dismiss();
						// On error mutLoad is left as it was, and a failed later page steps the
						// window back, so the next pull asks for the same rows again.
						if (firstRec > 1) {
							// The test reads this request's firstRec parameter, so a failed first
							// page (1–12) is never moved. Worked example: a failed request for
							// 13–24 sets the fields back to 1–12, and the next onLoadMore computes
							// 13–24 again.
							BigBoardPgFm.this.firstRec -= 12;
							BigBoardPgFm.this.endRec -= 12;
						}
						onLoad(0);
					}
				});
	}
	@Override
	public void onStart() {
		super.onStart();
	}

	
	public class RefreshData extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
		}
	}
	
	public void addData(List<OrderItemEntity> list){
		orderListEntity.addAll(list);
		repertoryAdapter.notifyDataSetChanged();
		// A page of fewer than 12 rows, for example 7, is taken as the last one. The window is not
		// moved here because onLoadMore moves it before each request.
		if (list.size()<12) {
			mutLoad = false;
			onLoad(0);
		}
	}
	
	/**
	 * Builds the picker from R.layout.date_picker, starts the wheels on today's date and shows it
	 * centred over the activity's decor view. The mark argument is not read.
	 */
	private void DatePicDialog(int mark) {
		LayoutInflater inflater = (LayoutInflater) mActivity.getBaseContext()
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

		// Calendar.MONTH is 0-based, which matches the index into the months array below (index 0
		// shows "1").
		Calendar cm = Calendar.getInstance();
		int curMonth = cm.get(Calendar.MONTH);
		int curYear = cm.get(Calendar.YEAR);

		// month
		String months[] = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10",
				"11", "12" };
		DateArrayAdapter monthAdapter = new DateArrayAdapter(mActivity, months,
				curMonth);
		month.setViewAdapter(monthAdapter);
		month.setCurrentItem(curMonth);
		month.addChangingListener(listener);

		// year
		DateNumericAdapter yearAdapter = new DateNumericAdapter(mActivity,
				2000, curYear + 100, 0);
		year.setViewAdapter(yearAdapter);
		// The year wheel starts at 2000, so the index is the year minus 2000, and it runs up to a
		// hundred years past the current one.
		year.setCurrentItem(curYear - 2000);
		year.addChangingListener(listener);

		// day
		updateDays(year, month, day);
		// updateDays has already filled the day wheel for the selected month, so today's day of
		// month minus 1 is a valid index.
		day.setCurrentItem(cm.get(Calendar.DATE) - 1);

		Button btnOK = (Button) mView.findViewById(R.id.btnOK);
		btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Wheel indices are turned back into calendar numbers by adding the wheel start:
				// 2000 for the year and 1 for the month and day.
				int yearText = year.getCurrentItem() + 2000;
				int monthText = month.getCurrentItem() + 1;
				int dayText = day.getCurrentItem() + 1;
			}
		});


		// The popup fills the window, and it is focusable and closes on outside touches. The
		// instance is kept in pop.
		pop = new PopupWindow(mView, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);
		pop.setTouchable(true);
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}
	
	void updateDays(WheelView year, WheelView month, WheelView day) {
		Calendar calendar = Calendar.getInstance();
		int today = calendar.get(Calendar.DAY_OF_MONTH);
		// Day 1 is set before the year and month so that a lenient Calendar does not roll over.
		// For example, on the 31st, moving to a 30-day month would otherwise spill into the next
		// month and give that month's length.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// the year wheel starts at 2000
		calendar.set(Calendar.YEAR, 2000 + year.getCurrentItem());
		calendar.set(Calendar.MONTH, month.getCurrentItem());

		// The chosen month's length, for example 29 for February of a leap year.
		int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		DateNumericAdapter dayAdapter = new DateNumericAdapter(mActivity, 1,
				days, Math.min(today, days) - 1);
		day.setViewAdapter(dayAdapter);

		// Keeps the current selection inside the new month. Worked example: index 30 (day 31)
		// moved to a 30-day month gives min(30, 31) = 30, so index 29.
		int curDay = Math.min(days, day.getCurrentItem() + 1);
		day.setCurrentItem(curDay - 1, true);
	}

	/**
	 * Adapter for string based wheel. Highlights the current value.
	 */
	private class DateArrayAdapter extends ArrayWheelAdapter<String> {
		// Index of current item
		int currentItem;
		// Index of item to be highlighted
		int currentValue;

		/**
		 * Constructor
		 */
		public DateArrayAdapter(Context context, String[] items, int current) {
			super(context, items);
			this.currentValue = current;
			setTextSize(16);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			// currentItem holds the index last passed to getItem, so only the entry at
			// currentValue gets the highlight colour.
			if (currentItem == currentValue) {
				view.setTextColor(0xFF0000F0);
			}
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			// Recorded before super.getItem builds the view, so configureTextView sees the index
			// being built.
			currentItem = index;
			return super.getItem(index, cachedView, parent);
		}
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
		 * Constructor
		 */
		public DateNumericAdapter(Context context, int minValue, int maxValue,
				int current) {
			super(context, minValue, maxValue);
			this.currentValue = current;
			setTextSize(16);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			// Same index comparison as in DateArrayAdapter, using the index last set in getItem.
			if (currentItem == currentValue) {
				view.setTextColor(0xFF0000F0);
			}
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			currentItem = index;
			return super.getItem(index, cachedView, parent);
		}
	}
	
}
