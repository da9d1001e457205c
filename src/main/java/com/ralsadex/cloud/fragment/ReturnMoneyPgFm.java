/*
 * Shows receipt progress for one year-month: yearly and monthly completion bars, a description,
 * and a list of child parties for the current organisational level. receiptTargetQuery fetches a
 * ResultManager for a date, party and level, caches it in map under its level, raises level to the
 * highest level seen, sets currentLevel, and refershData draws it. Tapping a row drills one level
 * down, or at level 2 opens SalesProgressDetailsActivity. The activity's home button steps back up
 * through cached results, and at the top it opens the menu. The first ACTION broadcast triggers
 * the initial top-level load, and a filter dialog with a year-month wheel reloads the top level
 * for another month.
 */
package com.ralsadex.cloud.fragment;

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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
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

public class ReturnMoneyPgFm extends BaseListFragment implements
		View.OnClickListener {
	String tag = "ReturnMoneyProgressFragment";
	private List<RmItemEntity> listEntity = new ArrayList<RmItemEntity>();
	private ResultsLvAdapter ResultsAdapter;
	public Activity mActivity;
	
	MainActivity ma;
	TextView monthTV;
	Button dialogBtn ;
	/**记录当前层级数**/
	int currentLevel;
	/**统计层级数**/
	int level = 0;
	private ScrollView ord_bottom_sv;
	private TextView describeTv;
	private String describe;
	private Dialog dialog = null;
	/**标题**/
	String titleName;
	TextView month_tv,year_tv;
	/**左上角后退按钮**/
	ImageView BackIv;
	/**左上角跳转主页的按钮**/
	LinearLayout llGoHome;
	/**年度进度条**/
	ProgressBar year_progress;
	/**月度进度条**/
	ProgressBar month_progress;
	/**年月**/
	String date;
	ProgressDialog baseDialog;
	public final static String ACTION = "com.ralsadex.cloud.client.ReturnMoneyPgFm.refresh";
	private RefreshData receiver;
	HashMap<Integer, ResultManager> map = new HashMap<Integer, ResultManager>();
	private Boolean isload = true;
	private boolean mutLoad = false;
	ResultManager result;

	/**
	 * No data is requested here; the first load waits for the first refresh broadcast, which
	 * checks isload.
	 */
	public ReturnMoneyPgFm(Activity activity, String name) {
		this.mActivity = activity;
		this.titleName = name;
		baseDialog = MyDialog.setNormalProgressDialog(mActivity);
		ResultsAdapter = new ResultsLvAdapter(mActivity, listEntity);
		if (receiver == null) {
			// 实例化接收器
			receiver = new RefreshData();
			// 注册广播
			listenForRefresh(activity, receiver, ACTION);
			isload = true;
		}
		// date must be set before onCreateView, which builds the month title from it.
		getCurrentDate();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		view = super.onCreateView(inflater, container, savedInstanceState);
		// A view returned by the base class is reused as is, so the widget lookups below run only
		// when a fresh view is built.
		if (null != view) {
			return view;
		}
		BackIv=(ImageView) mActivity.findViewById(R.id.titleBack);
		llGoHome=(LinearLayout) mActivity.findViewById(R.id.Linear_above_toHome);
		mInflater = inflater;
		// 加载listview
		view = inflater.inflate(R.layout.sales_progress_query_fragment, null);
		listview = (XListView) view.findViewById(R.id.list_view);
		listview.setPullLoadEnable(false);
		listview.setPullRefreshEnable(false);
		listview.setXListViewListener(this);
		listview.setAdapter(ResultsAdapter);
		dialogBtn=(Button) view.findViewById(R.id.dialogBtn);
		dialogBtn.setOnClickListener(this);
		// 进度
		year_progress = (ProgressBar) view.findViewById(R.id.year_progress);
		month_progress = (ProgressBar) view.findViewById(R.id.month_progress);
		year_tv = (TextView) view.findViewById(R.id.year_tv);
		month_tv = (TextView) view.findViewById(R.id.month_tv);
		monthTV = (TextView) view.findViewById(R.id.monthTV);
		// A maximum of 10000 lets a percentage with two decimals map to an integer, for example
		// "45.67%" becomes 4567.
		year_progress.setMax(10000);
		month_progress.setMax(10000);
		// The dash between year and month becomes 年 to form the title.
		monthTV.setText(date.replace("-", "年") + "月份进度情况");
		// 说明
		ord_bottom_sv = (ScrollView) view.findViewById(R.id.ord_bottom_sv);
		ord_bottom_sv.setVisibility(View.VISIBLE);
		describeTv = (TextView) view.findViewById(R.id.describeTv);
		describeTv.setVisibility(View.VISIBLE);
		describeTv.setText(describe);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Level 2 is the deepest level drilled into; above it, a tap re-queries the tapped
				// party one level lower, for example level 4 asks for level 3.
				if (2 == currentLevel) {
					Intent intent = new Intent(mActivity,
							SalesProgressDetailsActivity.class);
					intent.putExtra("targetPartyId",
							listEntity.get(position - 1).partyId);
					intent.putExtra("date", date);
					intent.putExtra("type", "receipt");
					startActivity(intent);
				}else {
					receiptTargetQuery(date, listEntity.get(position - 1).partyId, currentLevel -1+ "");
				}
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
		if (!mutLoad) {
			onLoad(0);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Linear_above_toHome:
		
		// Going back needs no request: while below the highest level seen, currentLevel moves up
		// one and the cached result for that level is redrawn.
		if (currentLevel < level) {
			currentLevel++;
			refershData(map.get(currentLevel));
		} else {
			 // At the top, currentLevel is pinned to level, and the home button opens the menu
			 // instead.
			 currentLevel=level;
			((MainActivity) mActivity).showMenu();
			((MainActivity) mActivity).categoryIv
			.setBackgroundResource(R.drawable.cate);
		}
			break;
			
		case R.id.dialogBtn:
			siftDialog(mActivity);
			break;
	}
	}

	/**
	 * 刷新页面数据
	 */
	private void refershData(ResultManager result) {
		// At the highest level the icon shows the menu image; below it, the icon shows a back
		// image and the home button is routed to this fragment's onClick.
		if (level == currentLevel) {
			((MainActivity) mActivity).categoryIv
					.setBackgroundResource(R.drawable.cate);
		} else {
			((MainActivity) mActivity).llGoHome.setOnClickListener(this);
			((MainActivity) mActivity).categoryIv
					.setBackgroundResource(R.drawable.back);
		}
		// listEntity is refilled in place because the adapter holds this same list.
		listEntity.clear();
		listEntity.addAll(result.rmItemList);
		// Rates arrive as percent text; the "%" is stripped and the number is scaled by 100 to
		// match the 10000 maximum.
		Double yearRate = Double.parseDouble((result.yearACR + "").replace("%", ""));
		year_progress.setProgress((int) (yearRate * 100));
		month_progress.setProgress((int) (Double
				.parseDouble((result.monthACR + "").replace("%", "")) * 100));
		year_tv.setText(result.yearACR);
		month_tv.setText( result.monthACR);
		monthTV.setText( date.replace("-", "年") + "月份销售情况");
		// Literal backslash-n sequences in the description become real line breaks, and describe
		// keeps the text for when the view is built again.
		describe=result.descTotal.replace("\\n", "\n");
		describeTv.setText(result.descTotal.replace("\\n", "\n"));
		ResultsAdapter.notifyDataSetChanged();
	}
	
	
	/**
	 * 钱流
	 * 
	 * @param date
	 * @param targetPartyId
	 * @param targetLevel
	 */
	private void receiptTargetQuery(String date, String targetPartyId,
			String targetLevel) {
		baseDialog.show();
		// The month string gets "-1" appended so the request carries the first day of the chosen
		// month.
		String reportDate = date + "-1";
		RequestUtils.receiptTargetQuery(mActivity, MyApplication.userId,
				reportDate, targetPartyId, targetLevel, new ResponseHandler() {
					@Override
					public void onReceive(Object source, String response,
							Map<String, String> returnInfo) {
						baseDialog.dismiss();
						result = ResponseUtils.getReceipt(response);
						// level only ever grows, so it keeps the highest level reached, which back
						// navigation climbs to.
						if (level < result.currentLevel) {
							level = result.currentLevel;
						}
						currentLevel = result.currentLevel;
						// Each result is cached under its own level so the home button can redraw
						// it later without a request.
						map.put(result.currentLevel, result);
						refershData(result);
					}

					@Override
					public void onError(Object source, Exception error) {
						baseDialog.dismiss();
						Toast.makeText(mActivity, error.getMessage(),
								Toast.LENGTH_SHORT).show();
					}
				});
	}
	
	/** 加载更多的时候更新UI **/
	public void addData(List<RmItemEntity> list) {
		listEntity.addAll(list);
		ResultsAdapter.notifyDataSetChanged();
		// A batch of fewer than 12 items is treated as the last one: mutLoad is cleared and
		// onLoad(0) is called.
		if (list.size() < 12) {
			mutLoad = false;
			onLoad(0);
		}
	}
	/**
	 * 查询
	 */
	public void siftDialog(final Activity context) {
		 // This local dialog shadows the field of the same name; the listeners below use the local
		 // one.
		 final Dialog dialog = new Dialog(context, R.style.myDialog);
		dialog.setContentView(R.layout.contrastsift_dialog);
		Window w = dialog.getWindow();
		// 设置窗口size 和style
		w.setWindowAnimations(R.style.in_out_dialog_anim);
		w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		w.setGravity(Gravity.CENTER_VERTICAL);
		dialog.show();
		/** 筛选对话框中的确认按钮 */
		TextView confirmTv = (TextView) dialog.findViewById(R.id.dialogConTv);
		final Button beginBtn = (Button) dialog.findViewById(R.id.siftBeginBtn);

		// The button text holds the chosen year-month until confirm reads it back.
		beginBtn.setText(date);
		beginBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The wheel popup replaces this dialog on screen and shows it again after a month
				// is picked.
				DatePicDialog(beginBtn, beginBtn.getId(), dialog, context);
			}
		});

		confirmTv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Confirm takes the month picked in the dialog and reloads its top level, with no
				// party and no level.
				date = beginBtn.getText().toString();
				receiptTargetQuery(date, "","");
				dialog.getWindow().setWindowAnimations(R.style.in_out_dialog_anim);
				dialog.cancel();
			}
		});
	}

	
	public void getCurrentDate(){
		Date curDate    =   new Date(System.currentTimeMillis());//获取当前时间       
		// Formatting as "yyyy-MM" and then parsing back to integers drops the month's leading
		// zero, matching the unpadded "year-month" text built when a month is picked.
		SimpleDateFormat  formatter  =   new  SimpleDateFormat  ("yyyy-MM");         
		String    str    =    formatter.format(curDate); 
	
		int   year = Integer.valueOf(str.split("-")[0]);           
		int   month = Integer.valueOf(str.split("-")[1]);                 
		date=year+"-"+month;
		
		System.out.println("当前日期--date--   "+date);
	}
	
	
	/**
	 * 筛选对话框的年月弹出框
	 * 
	 * @param beginBtn
	 *            返回选择日期的控件
	 * @param mark
	 *            弹出按钮的id
	 * @param dialog
	 *            筛选对话框
	 * @param mActivity
	 */
	public void DatePicDialog(final Button beginBtn, int mark,
			final Dialog dialog, final Activity mActivity) {
		// Clearing the animation makes the dismissal immediate, before the popup appears.
		dialog.getWindow().setWindowAnimations(0);
		dialog.dismiss();
		LayoutInflater mLay = (LayoutInflater) mActivity.getBaseContext()
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View mView = mLay.inflate(R.layout.date_picker_year_month, null);
		final WheelView month = (WheelView) mView.findViewById(R.id.month);
		final WheelView year = (WheelView) mView.findViewById(R.id.year);
		final WheelView day = (WheelView) mView.findViewById(R.id.day);
		// The day wheel is hidden, but updateDays still fills it, so it must exist in the layout.
		day.setVisibility(View.GONE);
		/** 设置滚轮滚动事件 **/
		OnWheelChangedListener listener = new OnWheelChangedListener() {

			public void onChanged(WheelView wheel, int oldValue, int newValue) {

				updateDays(year, month, day, mActivity);
			}
		};

		/** 设置月份滚轮属性 **/
		Calendar calendar = Calendar.getInstance();
		int curMonth = calendar.get(Calendar.MONTH);
		String months[] = new String[] { "1", "2", "3", "4", "5", "6", "7",
				"8", "9", "10", "11", "12" };
		// Month wheel indices 0 to 11 line up with Calendar.MONTH, so the current month is both
		// highlighted and selected.
		month.setViewAdapter(new DateArrayAdapter(mActivity, months, curMonth));
		month.setCurrentItem(curMonth);
		month.addChangingListener(listener);
		/** 设置年份滚轮属性 **/
		int curYear = calendar.get(Calendar.YEAR);
		// Year wheel index 0 is 2000 and the range runs to this year plus 100, so the current year
		// sits at index curYear - 2000.
		year.setViewAdapter(new DateNumericAdapter(mActivity, 2000,
				curYear + 100, 0));
		year.setCurrentItem(curYear - 2000);
		year.addChangingListener(listener);
		/** 设置日期滚轮属性 **/
		updateDays(year, month, day, mActivity);
		day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
		final PopupWindow pop = new PopupWindow(mView,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		/** 赋予确认按钮功能属性 **/
		Button btnOK = (Button) mView.findViewById(R.id.btnOK);

		btnOK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Wheel indices are turned back into values: year index + 2000, month index + 1.
				int mYear = year.getCurrentItem() + 2000;
				int mMonth = month.getCurrentItem() + 1;

				// Only the dialog shows the month until it is confirmed.
				beginBtn.setText(mYear + "-" + mMonth);

				System.out.println("选择的日期--》" + beginBtn.getText());

				// The popup is dismissed on the UI thread, then the filter dialog is shown again
				// with the new month on its button.
				if (pop != null && pop.isShowing()) {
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
		pop.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER,
				0, 0);

	}

	/** 根据年份和月份更新日期滚动条 **/
	@SuppressWarnings({ "unused", "rawtypes", "unchecked" })
	public void updateDays(WheelView year, WheelView month, WheelView day,
			Activity mActivity) {
		// The calendar's year is set to this year plus the year wheel index, and its month to the
		// month wheel index, before the day count is read.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR)
				+ year.getCurrentItem());
		calendar.set(Calendar.MONTH, month.getCurrentItem());

		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		day.setViewAdapter(new DateNumericAdapter(mActivity, 1, maxDays,
				calendar.get(Calendar.DAY_OF_MONTH) - 1));
		// The selected day is clamped to the new month length, for example a selection of 31
		// becomes 30 in a 30-day month.
		int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
		day.setCurrentItem(curDay - 1, true);
	}

	/** 将数据显示到滚动条上 **/
	private class DateNumericAdapter extends NumericWheelAdapter {
		// Index of current item
		int currentItem;
		// Index of item to be highlighted
		int currentValue;

		/**
		 * Constructor
		 * 
		 * Parameters: context the current context
		 * 
		 * minValue the wheel min value
		 * 
		 * maxValue the wheel max value
		 * 
		 * current the current value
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

	/**
	 * 将数据显示到滚动条上
	 */
	private class DateArrayAdapter extends ArrayWheelAdapter<String> {

		int currentItem;
		int currentValue;
		/**
		 * 滚动条显示内容
		 * 
		 * @param context
		 * @param items
		 * @param current
		 */
		public DateArrayAdapter(Context context, String[] items, int current) {
			super(context, items);
			this.currentValue = current;
			setTextSize(16);

		}

		/**
		 * 对滚动条的文字进行设置
		 * 
		 * @param view
		 */
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			if (currentItem == currentValue) {

				view.setTextColor(0xFF0000F0);
			}
			view.setTypeface(Typeface.SANS_SERIF);

		}

		/**
		 * 返回滚动条的view
		 * 
		 * @param index
		 * @param cachedView
		 * @param parent
		 * @return
		 */
		public View getItem(int index, View cachedView, ViewGroup parent) {
			currentItem = index;
			return super.getItem(index, cachedView, parent);
		}

	}

	/**
	 * 刷新销售情况，level，及返回按钮
	 **/
	public class RefreshData extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (isload) {
				receiptTargetQuery(date, "","");
				isload = false;
			} else {
				((MainActivity) mActivity).llGoHome.setOnClickListener(ReturnMoneyPgFm.this);

				if (level == 0 || currentLevel >= level) {
					((MainActivity) mActivity).categoryIv
							.setBackgroundResource(R.drawable.cate);
				} else {
					((MainActivity) mActivity).categoryIv
							.setBackgroundResource(R.drawable.back);
				}

			}
		}

	}
}
