/*
 * Displays a stock-inventory list for the current user, split by two day thresholds, with three
 * summary totals and a filter dialog for the date and thresholds. The first load waits for a
 * broadcast on ACTION, which requests data with the current date and thresholds 30 and 60. Later
 * loads come from the filter dialog, whose date button opens a full-screen wheel picker. While the
 * picker is shown the filter dialog is hidden, and choosing a date writes it back to the button
 * and shows the dialog again. Tapping a row opens the detail screen for that customer, passing the
 * last confirmed date.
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
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.cloud.adapter.StockInvAdapter;
import com.ralsadex.cloud.bean.ClientCustomerStockInvItem;
import com.ralsadex.cloud.bean.ClientShopVo;
import com.ralsadex.cloud.bean.ClientStockInvInfo;
import com.ralsadex.cloud.client.MyApplication;
import com.ralsadex.cloud.client.R;
import com.ralsadex.cloud.client.StockInvDetailsActivity;
import com.ralsadex.cloud.network.ResponseHandler;
import com.ralsadex.cloud.util.MyDialog;
import com.ralsadex.cloud.util.RequestUtils;
import com.ralsadex.cloud.util.ResponseUtils;
import com.ralsadex.cloud.util.UIHelper;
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

@SuppressLint("ValidFragment")
public class StockTnvFm extends BaseListFragment  implements View.OnClickListener,AdapterView.OnItemClickListener{
	String tag = "StockTnvFm";
	public static final String ACTION = "com.ralsadex.cloud.client.StockTnvFm.refresh";
	/**
	 * The same list instance is handed to the adapter in the constructor, so getData refills it in
	 * place with clear and addAll, then notifies the adapter, rather than replacing it.
	 */
	private List<ClientCustomerStockInvItem> list = new ArrayList<ClientCustomerStockInvItem>();
	private List<ClientShopVo> shopVoList = new ArrayList<ClientShopVo>();
	private StockInvAdapter adapt;
	private RefreshData receiver;
	/**
	 * Holds the date used for requests and for the detail screen, in year-month-day form without
	 * leading zeros; it changes only when a filter is confirmed.
	 */
	String date ="";
	/**
	 * Starts true and is cleared after the first broadcast, so only one broadcast triggers the
	 * initial load.
	 */
	private boolean isload =true;
	public Activity mActivity;
	ClientStockInvInfo info;
	private Handler mHandler = new  Handler(){
		@SuppressLint("ValidFragment")
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			onLoad();
		};
	};

	Dialog dialog = null;
	private TextView statisticTv1;
	private TextView statisticTv2;
	private TextView statisticTv3;
	private LinearLayout lineL1;
	private LinearLayout lineL2;
	private LinearLayout lineL3;
	private Button siftBtn;
	ProgressDialog baseDialog;
	private TextView no2;
	private TextView no3;
	private TextView no4;
	Button dateBtn;
	private TextView no5;
	private TextView no6;

	/**
	 * Sets the current date as soon as the fragment is built, before any view exists; the refresh
	 * receiver listens on the activity while the fragment is created.
	 */
	public StockTnvFm(Activity activity, String name) {
		
		this.mActivity = activity;
		baseDialog = MyDialog.setNormalProgressDialog(mActivity);
		adapt = new StockInvAdapter(mActivity, list);
		if(null == receiver){
			receiver = new RefreshData();
			listenForRefresh(mActivity, receiver, ACTION);
		}
		isload = true;
		getCurrentDate();
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// A non-null view from the superclass is returned as is, so the lookups and listener setup
		// below run only when a new layout is inflated.
		view = super.onCreateView(inflater, container, savedInstanceState);
		if (view != null) {
			
			return view;
		}
		this.mInflater = inflater;
		view = mInflater.inflate(R.layout.accountage_frament, null);
		listview = (XListView) view.findViewById(R.id.aaListview);
		siftBtn= (Button) view.findViewById(R.id.dialogBtn);
		
		lineL1 = (LinearLayout) view.findViewById(R.id.statisticPreLL1);
		lineL2 = (LinearLayout) view.findViewById(R.id.statisticPreLL2);
		lineL3 = (LinearLayout) view.findViewById(R.id.statisticPreLL3);
		
		statisticTv1 = (TextView) view.findViewById(R.id.statisticTv1);
		statisticTv2 = (TextView) view.findViewById(R.id.statisticTv2);
		statisticTv3 = (TextView) view.findViewById(R.id.statisticTv3);
		no2 = (TextView) view.findViewById(R.id.no2);
		no3 = (TextView) view.findViewById(R.id.no3);
		no4 = (TextView) view.findViewById(R.id.no4);
		no5 = (TextView) view.findViewById(R.id.no5);
		no6 = (TextView) view.findViewById(R.id.no6);
		
		
		
		// Pull-to-refresh and pull-to-load-more are both turned off, so every load comes from the
		// broadcast or the filter dialog.
		listview.setPullLoadEnable(false);
		listview.setPullRefreshEnable(false);
		listview.setXListViewListener(this);
		listview.setOnItemClickListener(this);
		listview.setDividerHeight(0);
		listview.setAdapter(adapt);
		
		
		siftBtn.setOnClickListener(this);
		UIHelper.createView(mActivity, lineL1, lineL2, lineL3);
		return view;
	}

	@Override
	public void onRefresh() {

		onLoad();
	}

	@Override
	public void onLoadMore() {
		
		onLoad(0);
	}

	public class RefreshData extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(isload){
				// The initial load uses the same default thresholds that siftDialog pre-fills, 30
				// and 60.
				getData(date,"30","60");
				isload=false;
			}
		}
	}

	/**
	 * @Description 获取列表数据
	 */
	private void getData(String caldate,String smallnum,String bignum) {
		
		baseDialog.show();
		RequestUtils.getStockInv(mActivity, MyApplication.userId, caldate,smallnum,bignum,
				new ResponseHandler() {
					
					public void onReceive(Object source, String response, Map<String, String> returnInfo) {
						baseDialog.dismiss();
						// The old rows are cleared only once a response arrives, so a failed
						// request leaves the previous rows and totals on screen.
						list.clear();
						info = ResponseUtils.parsingStockInvInfo(response);
						list.addAll(info.getItemList());
						// The adapter is given the two thresholds that produced this data.
						// Integer.parseInt throws if either string is not a whole number.
						adapt.setNode(Integer.parseInt(smallnum), Integer.parseInt(bignum));
						adapt.notifyDataSetChanged();
						// The three totals map to maximum, middle and minimum in that order;
						// concatenating with an empty string turns each value into text.
						statisticTv1.setText("" + info.getMaxSpaceStoreSum());
						statisticTv2.setText("" + info.getMidSpaceStoreSum());
						statisticTv3.setText("" + info.getMinSpaceStoreSum());
					}
					public void onError(Object source, Exception e) {
						
						baseDialog.dismiss();
						Toast.makeText(mActivity, e.getMessage(), Toast.LENGTH_SHORT)
								.show();
					}
				});
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
		case R.id.dialogBtn:
			
			siftDialog();
			break;
		}
	}

	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// Expects the adapter to have stored its holder as the row view's tag and the row's item
		// as the tag of the holder's customerName view.
		StockInvAdapter.HoldView v = (StockInvAdapter.HoldView) view.getTag();
		ClientCustomerStockInvItem item = (ClientCustomerStockInvItem) v.customerName.getTag();
		Intent intent = new Intent(mActivity,StockInvDetailsActivity.class);
		intent.putExtra("custId",item.getCustomerId());
		intent.putExtra("date",date);
		startActivity(intent);
	}
	
	/**
	 * A new dialog is built on each open, so the thresholds are reset to 30 and 60 each time. The
	 * date button shows the last confirmed date.
	 */
	private void siftDialog() {
		
		dialog = new Dialog(mActivity, R.style.myDialog);
		dialog.setContentView(R.layout.customer_manage_dialog);
		UIHelper.setDialog(0.4f, 0.45f, dialog, mActivity);
		
		dateBtn = (Button) dialog.findViewById(R.id.dateBtn);
		 EditText Et1 =   (EditText) dialog.findViewById(R.id.Et1);
		 EditText Et2=  (EditText) dialog.findViewById(R.id.Et2);	
		 
		 Et1.setText("30");
		 Et2.setText("60");
		
		dateBtn.setText(date);
		TextView confirmTv = (TextView) dialog.findViewById(R.id.rrDialogConTv);
		dateBtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				
				DatePicDialog();
			}
		});
	
		confirmTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	
				String str1 = Et1.getText().toString();
				String str2 = Et2.getText().toString();
				// Both fields must be non-empty for a request to be made and for date to take the
				// button's text. The dialog closes either way, so blank input just discards the
				// choice.
				if (null != str1 && !"".equals(str1) && null != str2 && !"".equals(str2)) {
					
					date = dateBtn.getText().toString();
					getData(date,str1,str2);
				}
				// The exit animation is set only on this path; DatePicDialog turns animations off
				// before dismissing the dialog.
				dialog.getWindow().setWindowAnimations(R.style.in_out_dialog_anim);
				dialog.cancel();
			}
		});
	}
	

	/**
	 * Formats the date as yyyy-MM-dd and then parses each part back to an int, which drops leading
	 * zeros: a month of "07" becomes 7 and a day of "09" becomes 9. This matches the unpadded
	 * format the wheel picker produces.
	 */
	private void getCurrentDate() {
		
		Date curDate = new Date(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String date1 = sdf.format(curDate);

		int year = Integer.valueOf(date1.split("-")[0]);
		int month = Integer.valueOf(date1.split("-")[1]);
		int day = Integer.valueOf(date1.split("-")[2]);

		this.date = year + "-" + month+ "-" + day;
		System.out.println("当前日期--date-- " + this.date);
	}

	private PopupWindow pop;

	private void DatePicDialog() {
		
		// Animations are turned off so the dialog disappears at once. It is dismissed, not
		// cancelled, so the same dialog and its typed thresholds can be shown again after a date
		// is picked.
		dialog.getWindow().setWindowAnimations(0);
		dialog.dismiss();

		final WheelView year;
		final WheelView month;
		final WheelView day;

		LayoutInflater inflater = (LayoutInflater) mActivity.getBaseContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View mView = inflater.inflate(R.layout.date_picker_year_month, null);
		month = (WheelView) mView.findViewById(R.id.month);
		year = (WheelView) mView.findViewById(R.id.year);
		day = (WheelView) mView.findViewById(R.id.day);

		mView.findViewById(R.id.day).setVisibility(View.VISIBLE);

		// Any change to the year or month wheel rebuilds the day wheel, so its length always
		// matches the selected month.
		OnWheelChangedListener listener = new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDays(year, month, day);
			}
		};

		Calendar calendar = Calendar.getInstance();

		// month
		int curMonth = calendar.get(Calendar.MONTH);
		String months[] = new String[] { "1", "2", "3", "4", "5", "6", "7", "8",
				"9", "10", "11", "12" };
		// Month wheel indexes run 0 to 11, the same as Calendar.MONTH, so the current month needs
		// no offset here. The OK handler adds 1 to get the displayed month.
		month.setViewAdapter(new DateArrayAdapter(mActivity, months, curMonth));
		month.setCurrentItem(curMonth);
		month.addChangingListener(listener);

		// year
		int curYear = calendar.get(Calendar.YEAR);
		// The year wheel covers 2000 to the current year plus 100, and the current year sits at
		// index curYear - 2000.
		year.setViewAdapter(new DateNumericAdapter(mActivity, 2000, curYear + 100,
				0));
		year.setCurrentItem(curYear - 2000);
		year.addChangingListener(listener);

		// day
		updateDays(year, month, day);
		// Day indexes are zero-based, so day 15 of the month is index 14.
		day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);

		

		
		Button btnOK = (Button) mView.findViewById(R.id.btnOK);
		btnOK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			
				// Converts wheel indexes back to values. Year index 24 gives 2024, month index 0
				// gives 1, and day index 0 gives 1.
				int mYear = year.getCurrentItem() + 2000;
				int mMonth = month.getCurrentItem() + 1;
				int mDay = day.getCurrentItem() + 1;

				String picked = mYear + "-" + mMonth + "-" + mDay;
				dateBtn.setText(picked);
				System.out.println("选择的日期--》" + picked);
				hideCatalogBar();
				dialog.show();
				
			}
		});

		// The popup fills the whole window and is focusable, so it takes input while the filter
		// dialog is hidden.
		pop = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		pop.setTouchable(true);
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER,
				0, 0);
	}

	void updateDays(WheelView year, WheelView month, WheelView day) {

		Calendar calendar = Calendar.getInstance();
		int today = calendar.get(Calendar.DAY_OF_MONTH);
		// The day is set to 1 before the year and month change, so a day such as 31 cannot roll
		// the calendar into the next month when a shorter month is chosen.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// the year wheel starts at 2000
		calendar.set(Calendar.YEAR, 2000 + year.getCurrentItem());
		calendar.set(Calendar.MONTH, month.getCurrentItem());

		// getActualMaximum accounts for month length and leap years, giving 29 for February 2024
		// and 28 for February 2023.
		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		day.setViewAdapter(new DateNumericAdapter(mActivity, 1, maxDays,
				Math.min(today, maxDays) - 1));
		// Keeps the selected day within the new month. If day 31 (index 30) was selected and the
		// new month has 30 days, curDay is min(30, 31) = 30, and index 29 is selected.
		int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
		day.setCurrentItem(curDay - 1, true);
	}

	/**
	 * Adapter for numeric wheels. Highlights the current value.
	 */
	private class DateNumericAdapter extends NumericWheelAdapter {

		/**
		 * Set by getItem to the index being built, and compared with currentValue to decide
		 * whether that item gets the highlight colour.
		 */
		int currentItem;

		int currentValue;

		public DateNumericAdapter(Context context, int minValue, int maxValue,
				int current) {
			super(context, minValue, maxValue);
			this.currentValue = current;
			setTextSize(16);
		}

		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			// currentValue is a wheel index, not a displayed value: the constructor receives index
			// 0 on the year wheel and min(today, maxDays) - 1 on the day wheel.
			if (currentItem == currentValue) {
				view.setTextColor(0xFF0000F0);
			}
			view.setTypeface(Typeface.SANS_SERIF);
		}

		public View getItem(int index, View cachedView, ViewGroup parent) {
			// The index is stored before calling the parent, so any configureTextView call made
			// while that item is built compares against this item.
			currentItem = index;
			return super.getItem(index, cachedView, parent);
		}
	}

	/**
	 * Adapter for string based wheel. Highlights the current value.
	 */
	private class DateArrayAdapter extends ArrayWheelAdapter<String> {

		/**
		 * Works the same way as the numeric adapter; here currentValue is the zero-based index of
		 * the current month.
		 */
		int currentItem;

		int currentValue;

		public DateArrayAdapter(Context context, String[] items, int current) {
			super(context, items);
			this.currentValue = current;
			setTextSize(16);
		}

		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			if (currentItem == currentValue) {
				view.setTextColor(0xFF0000F0);
			}
			view.setTypeface(Typeface.SANS_SERIF);
		}

		public View getItem(int index, View cachedView, ViewGroup parent) {
			currentItem = index;
			return super.getItem(index, cachedView, parent);
		}
	}
	
	
	private void hideCatalogBar() {
		// Returns without doing anything when no picker popup exists or it is already closed, so
		// calling it twice is harmless.
		if (pop == null || !pop.isShowing()) {
			return;
		}

		// The popup is dismissed and the field is cleared on the UI thread; DatePicDialog creates
		// a new popup each time it opens.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				pop.dismiss();
				pop = null;
			}
		});
	}
	
}
