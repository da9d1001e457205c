/*
 * Shows a party's retail target progress for one month and lets the user drill down through levels
 * of parties. The first broadcast on ACTION starts the top-level query. Each server result is
 * cached in map under its level and drawn by refershData into two progress bars, a description and
 * the list. Tapping a row queries the next lower level, or at level 2 opens a detail screen.
 * MainActivity's home button climbs back through the cached results, and at the top it opens the
 * menu. A filter dialog with a year-month wheel popup sets date and the shared static targetType
 * before the query is run again.
 */
package com.ralsadex.cloud.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.cloud.adapter.ResultsLvAdapter;
import com.ralsadex.cloud.bean.ResultManager;
import com.ralsadex.cloud.bean.RmItemEntity;
import com.ralsadex.cloud.client.MainActivity;
import com.ralsadex.cloud.client.MyApplication;
import com.ralsadex.cloud.client.R;
import com.ralsadex.cloud.client.SalesProgressDetailsActivity;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RetailPgFm extends BaseListFragment implements OnClickListener {
	/**
	 * Level number of the result now on screen; deeper levels have lower numbers.
	 */
	int currentLevel;
	String tag = "RetailPgFm";
	/**
	 * Highest level any response has reported, which is the top that the back step climbs to.
	 */
	int level = 0;
	ResultManager result;
	TextView year_tv, month_tv, monthTV;
	ProgressBar year_progress, month_progress;
	/**
	 * Static, so the query mode ("1" or "2") is shared by every instance of this fragment.
	 */
	static String targetType = "1";
	private Dialog dialog = null;
	String date;
	Button dialogBtn;
	/**
	 * Latest result for each level number, so a higher level can be shown again on back without a
	 * new query; a newer response for the same level replaces the older one.
	 */
	HashMap<Integer, ResultManager> map = new HashMap<Integer, ResultManager>();
	private ResultsLvAdapter ResultsAdapter;
	private RefreshData receiver;
	public static final String ACTION = "com.ralsadex.cloud.client.RetailPgFm.refresh";
	/**
	 * Receiver for ACTION. The first broadcast loads the top level for the current date and mode.
	 * Later broadcasts reattach MainActivity's home button to this fragment and set its icon: back
	 * arrow while below the top level, category icon otherwise.
	 */
	public class RefreshData extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (isload) {
				retailTargetQuery(date, "", "", targetType);
				isload = false;
			} else {
				((MainActivity) mActivity).llGoHome.setOnClickListener(RetailPgFm.this);
				if (level != 0 && currentLevel < level) {
					((MainActivity) mActivity).categoryIv
							.setBackgroundResource(R.drawable.back);
				} else {
					((MainActivity) mActivity).categoryIv
							.setBackgroundResource(R.drawable.cate);
				}
			}

		}

	}
	/**
	 * Stays true until the first broadcast has started the initial query.
	 */
	private Boolean isload = true;

	public RetailPgFm(Activity mcontext , String titleName) {
 mActivity = mcontext; this.titleName = titleName;
	 baseDialog = MyDialog.setNormalProgressDialog(mActivity);
	 // listEntity's initializer runs before this body, even though it is declared further down, so
	 // the adapter shares the same list that refershData refills in place.
	 ResultsAdapter = new ResultsLvAdapter(mActivity, listEntity);
		 
		 if (receiver == null) {
				receiver = new RefreshData();
				listenForRefresh(mActivity, receiver, RetailPgFm.ACTION);
				isload = true;
			}
			// date must be set here because onCreateView builds the month title from it.
			getCurrentDate();
		
	}
MainActivity ma;
private ScrollView ord_bottom_sv;
String titleName ;
 private TextView describeTv;
 private String describe;
 public Activity mActivity;
 ProgressDialog baseDialog;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The base class may hand back a view that is already built; returning it keeps the
		// widgets and listeners below from being set up twice.
		view = super.onCreateView(inflater, container, savedInstanceState);
		if (view != null) {
			return view;
		}
		mInflater = inflater;
		view = inflater.inflate(R.layout.sales_progress_query_fragment, null);
		listview = (XListView) view.findViewById(R.id.list_view);


		
		listview.setPullLoadEnable(false);
		listview.setPullRefreshEnable(false);
		listview.setXListViewListener(this);
		listview.setAdapter(ResultsAdapter);
		dialogBtn = (Button) view.findViewById(R.id.dialogBtn);
		 
		dialogBtn
				.setOnClickListener(this);
	 
		year_progress = (ProgressBar) view.findViewById(R.id.year_progress);
		month_progress = (ProgressBar) view.findViewById(R.id.month_progress);
		year_tv = (TextView) view.findViewById(R.id.year_tv);
		month_tv = (TextView) view.findViewById(R.id.month_tv);
		 monthTV = (TextView) view.findViewById(R.id.monthTV);
		// A max of 10000 holds percents to two decimals: refershData multiplies the percent by
		// 100, so 100% fills the bar.
		year_progress.setMax(10000);
		month_progress.setMax(10000);
		// The dash in date becomes the year character, so the title reads year, month number, then
		// the suffix.
		monthTV.setText(date.replace("-", "年")+"月份进度情况");
		ord_bottom_sv = (ScrollView) view.findViewById(R.id.ord_bottom_sv);
		ord_bottom_sv.setVisibility(View.VISIBLE);
		describeTv = (TextView) view.findViewById(R.id.describeTv);
		describeTv.setVisibility(View.VISIBLE);
		describeTv.setText(describe );
		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Level 2 is the bottom of the drill-down; a tap there opens the detail screen for
				// that party instead of querying again.
				if(2==currentLevel){
					Intent intent = new Intent(mActivity,SalesProgressDetailsActivity.class);
					// List positions run one ahead of listEntity indices, hence position - 1.
					intent.putExtra("targetPartyId", listEntity.get(position - 1).partyId);
					intent.putExtra("date", date);	
					intent.putExtra("type", "retail");	
					startActivity(intent);
					return;
				}
				
				// 进入下一层级并传递targetPartyId作为参照
				retailTargetQuery(date,listEntity.get(position - 1).partyId, (currentLevel-1)+"", targetType);
			}
		});
		return view;
	}

	@Override
	public void onRefresh() {
		onLoad();
	}

	@Override
	public void onLoadMore() {
		if (!mutLoad)
			onLoad(0);
	}
	private boolean mutLoad = false;
	@Override 
	public void onClick(View v) {

		switch (v.getId()) {

		// Below the top, this steps up one level and shows that level's cached result. At the top,
		// it opens MainActivity's menu instead.
		case R.id.Linear_above_toHome:
			if (currentLevel < level) {
				currentLevel = currentLevel + 1;
				refershData(map.get(currentLevel));
			} else {
				currentLevel = level;
				((MainActivity) mActivity).showMenu();
				((MainActivity) mActivity).categoryIv
						.setBackgroundResource(R.drawable.cate);
			}

			break;
		
		case R.id.dialogBtn:
			siftDialog();
			break;

		default:
			break;
		}
	}

	private void refershData(ResultManager result) {
		// The icon and home-button listener follow the level shown: category icon at the top, back
		// arrow and this fragment's listener below it.
		if (level == currentLevel) {
			((MainActivity) mActivity).categoryIv
					.setBackgroundResource(R.drawable.cate);
		} else {

			((MainActivity) mActivity).llGoHome.setOnClickListener(this);
			((MainActivity) mActivity).categoryIv
					.setBackgroundResource(R.drawable.back);
		}
		// Refilled in place rather than reassigned, because the adapter holds this list.
		listEntity.clear();
		listEntity.addAll(result.rmItemList);
		// A percent text such as "85.5%" loses its sign and gives 85.5 × 100 = 8550 of 10000. Text
		// that does not parse as a number makes parseDouble throw.
		Double yearRate=Double.parseDouble((result.yearACR+"").replace("%", ""));
		year_progress.setProgress((int) (yearRate*100));
	
		month_progress.setProgress((int) (Double.parseDouble((result.monthACR+"").replace("%", ""))*100));
		year_tv.setText(result.yearACR);
		month_tv.setText(result.monthACR);
		monthTV.setText(date.replace("-", "年")+"月份销售情况");
		// Backslash-n pairs in the server text become real line breaks. The result is kept in
		// describe for onCreateView.
		describe = result.descTotal.replace("\\n", "\n");
		describeTv.setText(result.descTotal.replace("\\n", "\n"));
		ResultsAdapter.notifyDataSetChanged();
	}
	
	
	private List<RmItemEntity> listEntity = new ArrayList<RmItemEntity>();
	/**
	 *  
	 * @param date 查询时间
	 * @param targetPartyId  选择上一层级后的targetPartyId
	 * @param targetLevel　　选择上层级后的toptargetLevel
	 * @param targetType　  查询方式
	 */
	private void retailTargetQuery(String date,String targetPartyId,String targetLevel,String targetType){
		// Both response callbacks dismiss this progress dialog.
		baseDialog.show();
		String partyId = MyApplication.userId;
		// Day 1 is appended to the year-month, so month 5 is sent as "...-5-1".
		String targetDate = date+"-1";
		
		RequestUtils.retailTargetQuery(mActivity,
				partyId, targetDate ,targetPartyId, targetLevel , targetType, new ResponseHandler() {
					@Override
					public void onReceive(Object source, String response,
							Map<String, String> returnInfo) {
						baseDialog.dismiss();
						result = ResponseUtils.getRetail(response);
						// level only ever grows, so drilling down never lowers the top that the
						// back step returns to.
						if (level < result.currentLevel) {
							level = result.currentLevel;
						}
						currentLevel = result.currentLevel;
						// Cached before rendering so the back step can show this level again
						// later.
						map.put(result.currentLevel, result);
						refershData(result);
					}
					@Override
					public void onError(Object source, Exception e) {
						baseDialog.dismiss();
						Toast.makeText(mActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
	}
	 
	/**
	 * Appends a batch of rows. A batch of fewer than 12 rows resets mutLoad and calls onLoad(0).
	 */
	public void addData(List<RmItemEntity> list) {
		listEntity.addAll(list);
		ResultsAdapter.notifyDataSetChanged();
		if (list.size() < 12) {
			mutLoad = false;
			onLoad(0);
		}
	}

	

	/**
	 * Filter dialog for the month and the query mode. The month button swaps this dialog for the
	 * wheel popup, which shows it again after OK.
	 */
	private void siftDialog() {
		dialog = new Dialog(mActivity, R.style.myDialog);
		dialog.setContentView(R.layout.resultmanager_dialog);

		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.in_out_dialog_anim);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);
		window.setGravity(Gravity.CENTER_VERTICAL);
		dialog.show();
		RadioGroup radgp=(RadioGroup) dialog.findViewById(R.id.radgp);
		final Button beginBtn = (Button) dialog.findViewById(R.id.siftBeginBtn);
		TextView confirmTv=(TextView) dialog.findViewById(R.id.dialogConTv);
		TextView cancelTv=(TextView) dialog.findViewById(R.id.dialogCelTv);
		beginBtn.setText(date);
		// Any targetType other than "1" is shown as the second option and set to "2".
		if("1".equals(targetType))
			radgp.check(R.id.radbtn1);
		else{
			radgp.check(R.id.radbtn2);
			targetType="2";
		}
		// The month and mode picked below take effect on confirm; any other close puts back those
		// of the shown data.
		final String shownDate = date, shownType = targetType;
		// Confirm and the month picker close the dialog with dismiss, which does not fire
		// OnCancelListener. cancelTv and the back key cancel it, so only those restore the old
		// values.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				date = shownDate;
				targetType = shownType;
			}
		});
		radgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Radio changes write the static targetType at once; the cancel listener undoes
				// them.
				switch(checkedId){
				case R.id.radbtn1:
					targetType="1";
					break;
				case R.id.radbtn2:
					targetType="2";
					break;
				
				}
			}
		});
		
		beginBtn.setOnClickListener(new OnClickListener() {
			@Override 
			public void onClick(View v) {
				DatePicDialog(beginBtn, dialog, mActivity);
			}
		});

		
		confirmTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Confirm queries the top level again, with an empty party and level, using the
				// picked date and mode.
				retailTargetQuery(date, "", "", targetType);
				dialog.getWindow().setWindowAnimations(
						R.style.in_out_dialog_anim);
				dialog.dismiss();
			}
		});
		cancelTv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.getWindow().setWindowAnimations(
						R.style.in_out_dialog_anim);
				dialog.cancel();
			}
		});
	}

 

	/**
	 * A separate dialog built from contrastsift_dialog. It first resets date to the current month,
	 * and its confirm only cancels the dialog without querying.
	 */
	public void siftDialog(final Activity context) {
		final Dialog dialog = new Dialog(context, R.style.myDialog);
		dialog.setContentView(R.layout.contrastsift_dialog);

		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.in_out_dialog_anim);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);
		window.setGravity(Gravity.CENTER_VERTICAL);
		dialog.show();

		TextView confirmTv = (TextView) dialog.findViewById(R.id.dialogConTv);
		final Button beginBtn = (Button) dialog.findViewById(R.id.siftBeginBtn);
		
		getCurrentDate();
		beginBtn.setText(date);

		beginBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				DatePicDialog(beginBtn, dialog, context);
			}
		});

		confirmTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.getWindow().setWindowAnimations(
						R.style.in_out_dialog_anim);
				dialog.cancel();

			}

		});

	}

 
	/**
	 * Formats "yyyy-MM", then parses both parts as ints to drop the month's leading zero, so "05"
	 * becomes 5. The result takes the same "year-month" form that DatePicDialog writes. It reads
	 * the device clock in the default time zone.
	 */
	public void getCurrentDate(){
		Date currentTime = new Date(System.currentTimeMillis()); 
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM"); 
		String dateString = formatter.format(currentTime);
		int year = Integer.valueOf(dateString.split("-")[0]);
		int month = Integer.valueOf(dateString.split("-")[1]);
		
		date = year+"-"+month;
		System.out.println("当前日期--date-- "+date);
	}
	/**
	 * Replaces the given dialog with a full-screen year-month wheel popup. OK writes date and the
	 * button text, then shows the same dialog again with its listeners still set.
	 */
	public void DatePicDialog(final Button beginBtn,final Dialog dialog, final Activity mActivity) {

		// Clearing the animation first makes the dialog vanish at once rather than play its exit
		// animation under the popup.
		dialog.getWindow().setWindowAnimations(0);

		dialog.dismiss();

		 LayoutInflater mLay = (LayoutInflater)mActivity.getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View mView = mLay.inflate(R.layout.date_picker_year_month, null);

		 final WheelView month = (WheelView) mView.findViewById(R.id.month);
		 final WheelView year = (WheelView) mView.findViewById(R.id.year);
		 final WheelView day = (WheelView) mView.findViewById(R.id.day);
		 
		 // The day wheel is still filled below but hidden, so only year and month are chosen.
		 mView.findViewById(R.id.day).setVisibility(View.GONE);
		 

		OnWheelChangedListener listener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDays(year, month, day, mActivity);
			}
		};

		// month
		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH is zero-based, matching the array index: index 0 is "1".
		int curMonth = calendar.get(Calendar.MONTH);
		String months[] = new String[] { "1", "2", "3", "4", "5", "6", "7","8", "9", "10", "11", "12" };
		month.setViewAdapter(new DateArrayAdapter(mActivity, months, curMonth));
		month.setCurrentItem(curMonth);
		month.addChangingListener(listener);

		// year
		int curYear = calendar.get(Calendar.YEAR);
		// The year wheel spans 2000 to the current year + 100, so an item's index is year - 2000.
		year.setViewAdapter(new DateNumericAdapter(mActivity, 2000, curYear + 100, 0));
		year.setCurrentItem(curYear - 2000);
		year.addChangingListener(listener);

		// day
		updateDays(year, month, day, mActivity);
		day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);

		 
		final PopupWindow pop = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		Button btnOK = (Button) mView.findViewById(R.id.btnOK);
		btnOK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Indices map back to values: year index 7 gives 2007, and month index 0 gives
				// month 1.
				int mYear = year.getCurrentItem() + 2000;
				int mMonth = month.getCurrentItem() + 1;
				// Written straight to the field; if the filter dialog is cancelled later, its
				// listener restores the old value.
				date = mYear + "-" + mMonth;

				beginBtn.setText(date);
				System.out.println("选择的日期--》" +date);
				if (pop != null && pop.isShowing()) {
					// The popup's dismissal is posted to the UI thread.
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
								
							pop.dismiss();
						}
					});
				}
				dialog.show();
			}
		});
		 
		pop.setTouchable(true);
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);

		pop.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	/**
	 * Updates day wheel. Sets max days according to selected month and year
	 */
	public void updateDays(WheelView year, WheelView month, WheelView day, Activity mActivity) {
		// Rebuilds the day wheel for the picked month and keeps the selected day inside it. If
		// index 30 (the 31st) is selected and the month has 30 days, min(30, 31) = 30 gives index
		// 29.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR)+ year.getCurrentItem());
		calendar.set(Calendar.MONTH, month.getCurrentItem());

		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		day.setViewAdapter(new DateNumericAdapter(mActivity, 1, maxDays, calendar.get(Calendar.DAY_OF_MONTH) - 1));
		int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
		day.setCurrentItem(curDay - 1, true);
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
		public DateNumericAdapter(Context context, int minValue, int maxValue, int current) {
			// Stores the index to highlight and uses text size 16.
			super(context, minValue, maxValue);
			this.currentValue = current;
			setTextSize(16);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
		 
			// The item whose index equals the highlight index is painted opaque blue; currentItem
			// comes from getItem.
			if (this.currentItem == this.currentValue) {
				 
				view.setTextColor(0xFF0000F0);
			} 
			
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			// Records the index before delegating, so configureTextView, when reached from the
			// super call for this item, compares that item's index.
			currentItem = index;
			return super.getItem(index, cachedView, parent);
		}
	}
	/**
	 * Same highlighting as DateNumericAdapter, but for string items; the month wheel passes the
	 * current month index to highlight.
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
			if (this.currentItem == this.currentValue) {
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
