/*
 * Shows a paged list of sample orders fetched from the server in windows of twelve records,
 * filtered by order number, date range, status and order type. The filter values and the record
 * window live in fields that queryOrderList reads on every request. Its response handler appends
 * each page through addData, which either advances the window or turns paging off. Pull to
 * refresh, the search button and the filter dialog's confirm clear the list, reset the window to
 * 1..12 and query again, as does the refresh broadcast while isload is true. The filter dialog's
 * date buttons close it and open a wheel date popup, whose OK button reopens the same dialog.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.cloud.adapter.AbstractSpinerAdapter;
import com.ralsadex.cloud.adapter.UpSampleAdapter;
import com.ralsadex.cloud.bean.UpSampleInfo;
import com.ralsadex.cloud.bean.UpSampleItem;
import com.ralsadex.cloud.client.MyApplication;
import com.ralsadex.cloud.client.R;
import com.ralsadex.cloud.network.ResponseHandler;
import com.ralsadex.cloud.util.MyDialog;
import com.ralsadex.cloud.util.RequestUtils;
import com.ralsadex.cloud.util.ResponseUtils;
import com.ralsadex.cloud.view.SpinerPopWindow;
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

public class UpSampleFragment extends BaseListFragment implements OnClickListener {
	/**
	 * Action the RefreshData receiver is registered for through listenForRefresh in the
	 * constructor.
	 */
	public static final String ACTION = "com.ralsadex.cloud.client.UpSampleFragment.refresh";

	String tag = "OrderQueryFragment";

	String userId = "";
	String ordCustomId = "";
	String beginDate = "";
	String endDate = "";
	/**
	 * Sent to the server as is; the default is the same label as the first entry statusInit adds.
	 */
	String mOrdStatus = "全部";
	String orderTypeNme = "全部";
	String orderTypeId = "";
	private EditText orderSearchEt;
	private ImageButton siftBtn;

	/**
	 * Inclusive record window of the next request, twelve records wide; addData moves 1..12 to
	 * 13..24 after a full page.
	 */
	int firstRec = 1;
	int endRec = 12;

	private Dialog dialog = null;
	private ScrollView ord_bottom_sv;
	Button dialogBtn;
	private Button beginBtn, endBtn;
	private SpinerPopWindow mSpinerPopWindow;
	/**
	 * Both lists are rebuilt each time the filter dialog opens; every map carries its display
	 * label under "value".
	 */
	private ArrayList<Map<String, Object>> statusMpaList = new ArrayList<Map<String, Object>>();
	private ArrayList<Map<String, Object>> typeList = new ArrayList<Map<String, Object>>();
	private List<UpSampleItem> orderList = new ArrayList<UpSampleItem>();
	private PopupWindow pop;

	/**
	 * True until a response arrives; while true, a refresh broadcast reloads the list. The
	 * dialog's confirm sets it back to true.
	 */
	private Boolean isload = true;
	/**
	 * Cleared when a page comes back with fewer than twelve records or none, so onLoadMore stops
	 * sending requests.
	 */
	private boolean mutLoad = true;// 是否可以加载

	public Activity mActivity;
	ProgressDialog baseDialog;
	private UpSampleAdapter orderListAdapter;
	private RefreshData receiver;

	/**
	 * 刷新列表广播
	 */
	public class RefreshData extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Besides resetting paging, this reload also puts the dates back to the last seven
			// days, dropping dates chosen in the dialog.
			if (isload) {
				orderList.clear();
				orderListAdapter.notifyDataSetChanged();

				// 是否可以加载
				mutLoad = true;
				// 默认是第一页
				firstRec = 1;
				endRec = 12;
				getCurrentDate(true);
				queryOrderList(mOrdStatus, orderTypeId);
			}
		}
	}

	/**
	 * Keeps the given activity, on which the refresh receiver listens from onCreate, and sets the
	 * default seven-day range, so queries made before the view exists still carry dates.
	 */
	public UpSampleFragment(Activity activity) {
		super();
		this.mActivity = activity;
		baseDialog = MyDialog.setNormalProgressDialog(mActivity);

		// The adapter is built on orderList itself, so every change to the list must be followed
		// by notifyDataSetChanged.
		orderListAdapter= new UpSampleAdapter(mActivity, orderList);
		if (receiver == null) {
			receiver = new RefreshData();
			listenForRefresh(mActivity, receiver, ACTION);
		}
		isload = true;
		// 获取当前日期
		getCurrentDate(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = super.onCreateView(inflater, container, savedInstanceState);
		// A non-null view from the base class is returned as is, so inflation and listener setup
		// run only when it has none.
		if (view != null)
			return view;
	
		mInflater = inflater;
		view = mInflater.inflate(R.layout.order_query_fragment, null);
		// 获取控件对象
		listview = (XListView) view.findViewById(R.id.list_view);
		listview.setPullLoadEnable(true);
		listview.setPullRefreshEnable(true);
		// Pull gestures on the list call this fragment's onRefresh and onLoadMore.
		listview.setXListViewListener(this);
		// 设置适配器
		listview.setAdapter(orderListAdapter);
		listview.setDividerHeight(0);

		orderSearchEt = (EditText) view.findViewById(R.id.orderSearchEt);
		orderSearchEt.setHint(R.string.orderNumber);
		ord_bottom_sv = (ScrollView) view.findViewById(R.id.ord_bottom_sv);
		ord_bottom_sv.setVisibility(View.GONE);
		siftBtn = (ImageButton) view.findViewById(R.id.siftBtn);
		siftBtn.setOnClickListener(this);
		dialogBtn = (Button) view.findViewById(R.id.dialogBtn);
		dialogBtn.setOnClickListener(this);

		return view;
	}

	@Override
	public void onRefresh() {
		onLoad();

		orderList.clear();
		orderListAdapter.notifyDataSetChanged();

		// 是否可以加载
		mutLoad = true;
		// 默认是第一页
		firstRec = 1;
		endRec = 12;
		// Unlike the search button, a pull refresh also resets the range to the last seven days.
		getCurrentDate(true);
		queryOrderList(mOrdStatus, orderTypeId);
	}

	@Override
	public void onLoadMore() {
		if (mutLoad) {
			queryOrderList(mOrdStatus, orderTypeId);
		} else {
			// With paging off, no request is sent; only onLoad(0) is called.
			onLoad(0);
		}
	}

	private void queryOrderList(String ordStatus, String OrderTypeId) {
		baseDialog.show();
		// Sends the user id held by MyApplication together with the current filter fields and the
		// record window.
		RequestUtils.UpSampleList(mActivity, MyApplication.userId, ordCustomId,
				beginDate, endDate, ordStatus, OrderTypeId, firstRec, endRec,
				new ResponseHandler() {

					@Override
					public void onReceive(Object source, String response,
							Map<String, String> returnInfo) {
						
						baseDialog.dismiss();

						UpSampleInfo info = ResponseUtils
								.parsingUpSampleInfo(response);

						if (isload) {
							isload = false;
						}
						// An empty page turns paging off here, while a short but non-empty page is
						// stopped inside addData.
						if (info.getOrderList().size() > 0) {
							addData(info.getOrderList());
						} else {
							mutLoad = false;
							onLoad(0);
						}
						

					}

					@Override
					public void onError(Object source, Exception e) {
						// The record window is left unchanged, so the next load-more asks for the
						// same records again.
						onLoad();
						baseDialog.dismiss();
						Toast.makeText(mActivity, e.getMessage(),
								Toast.LENGTH_SHORT).show();
					}

				});

	}

	/**
	 * 筛选Dialog
	 */
	private void siftDialog() {
		// A new dialog is built on every tap, but the date buttons are kept in fields for the date
		// popup to update.
		dialog = new Dialog(mActivity, R.style.myDialog); // 创建自定义样式dialog
		dialog.setContentView(R.layout.sift_dialog); // 设置布局
		Window w = dialog.getWindow();
		w.setWindowAnimations(R.style.in_out_dialog_anim);
		w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		w.setGravity(Gravity.CENTER_VERTICAL);
		dialog.show();

		TextView confirmTv = (TextView) dialog.findViewById(R.id.dialogConTv);
		TextView cancelTv = (TextView) dialog.findViewById(R.id.dialogCelTv);
		final TextView chioceTv = (TextView) dialog.findViewById(R.id.chioceTv);
		final TextView orderTypeTv=(TextView)dialog.findViewById(R.id.orderTypeTv);
		beginBtn = (Button) dialog.findViewById(R.id.siftBeginBtn);
		endBtn = (Button) dialog.findViewById(R.id.siftEndBtn);
		beginBtn.setText(beginDate);
		endBtn.setText(endDate);
		// The two ids tell DatePicDialog which button opened it.
		final int beginMark = beginBtn.getId();
		final int endMark = endBtn.getId();

		// Clearing first keeps entries from piling up each time the dialog is reopened.
		statusMpaList.clear();
		statusInit();
		
		typeList.clear();
		OrderTypeInit();
		
		chioceTv.setText(mOrdStatus);
		chioceTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showSpiner(chioceTv);
			}
		});
		orderTypeTv.setText(orderTypeNme);
		orderTypeTv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showOrderTypeSpiner(orderTypeTv);
			}
		});

		beginBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				DatePicDialog(beginMark);

			}
		});
		endBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				DatePicDialog(endMark);

			}
		});

		// 确定
		confirmTv.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {

				dialog.getWindow().setWindowAnimations(
						R.style.in_out_dialog_anim);

				// Confirm also takes the order number from the search field, so all filters apply
				// together.
				ordCustomId = ("" + orderSearchEt.getText()).trim();// 获取定单编号
				String strBegin = (String) beginBtn.getText();
				String strEnd = (String) endBtn.getText();

				if (strBegin.length() == 0 || strEnd.length() == 0) {
					Toast.makeText(mActivity, R.string.chioceTime,
							Toast.LENGTH_LONG).show();
				} else {
					orderList.clear();
					orderListAdapter.notifyDataSetChanged();

					// 是否可以加载
					isload = true;
					mutLoad = true;
					// 默认是第一页
					firstRec = 1;
					endRec = 12;

					queryOrderList(mOrdStatus, orderTypeId);

					dialog.cancel();
				}
			}
		});

		// 取消
		cancelTv.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				dialog.getWindow().setWindowAnimations(
						R.style.in_out_dialog_anim);
				dialog.cancel();
			}
		});

	}

	private void DatePicDialog(final int mark) {

		// The filter dialog is hidden without animation while the date popup is up; the popup's OK
		// button shows it again.
		dialog.getWindow().setWindowAnimations(0);
		dialog.dismiss();

		LayoutInflater inflater = (LayoutInflater) mActivity
				.getBaseContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
		final View mView = inflater.inflate(R.layout.date_picker, null);

		final WheelView month = (WheelView) mView.findViewById(R.id.month);
		final WheelView year = (WheelView) mView.findViewById(R.id.year);
		final WheelView day = (WheelView) mView.findViewById(R.id.day);

		OnWheelChangedListener listener = new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDays(year, month, day);
			}
		};

		// month
		Calendar calendar = Calendar.getInstance();
		// Calendar months are zero-based, which matches the index into months: the third month
		// gives index 2 and the label "3".
		int curMonth = calendar.get(Calendar.MONTH);
		String months[] = new String[] { "1", "2", "3", "4", "5", "6", "7",
				"8", "9", "10", "11", "12" };
		
		
		month.setViewAdapter(new DateArrayAdapter(mActivity, months, curMonth));
		month.setCurrentItem(curMonth);
		month.addChangingListener(listener);

		// year
		int curYear = calendar.get(Calendar.YEAR);
		// Year wheel index is the year minus 2000, covering 2000 to a century past the current
		// year.
		year.setViewAdapter(new DateNumericAdapter(mActivity, 2000,
				curYear + 100, 0));
		year.setCurrentItem(curYear - 2000);
		year.addChangingListener(listener);

		// day
		updateDays(year, month, day);
		// updateDays must run first so the day wheel already spans the selected month's days.
		day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);

		final Button btnOK = (Button) mView.findViewById(R.id.btnOK);
		btnOK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Wheel indices are turned back into values without zero padding, so month 3 and
				// day 5 give "Y-3-5"; the later checks parse integers, so padded and unpadded
				// dates compare alike.
				int mYear = year.getCurrentItem() + 2000;
				int mMonth = month.getCurrentItem() + 1;
				int mDay = day.getCurrentItem() + 1;

				// Any other mark is taken as the end button.
				if (mark == beginBtn.getId()) {
					beginDate = mYear + "-" + mMonth + "-" + mDay;
					beginBtn.setText(beginDate);

				} else {
					// The end date is compared with the begin date by year, then month, then day;
					// an end equal to the begin is accepted, and a rejected choice returns before
					// the popup closes, so the user can pick again.
					String[] ymd = beginDate.split("-");

					// 结束时间不得小于开始时间

					if (mYear < Integer.parseInt(ymd[0])) {
						Toast.makeText(mActivity, R.string.input_date_error,
								Toast.LENGTH_LONG).show();
						return;
					} else {
						if (mYear == Integer.parseInt(ymd[0])) {
							if (mMonth < Integer.parseInt(ymd[1])) {
								Toast.makeText(mActivity,
										R.string.input_date_error,
										Toast.LENGTH_LONG).show();
								return;
							} else {
								if (mMonth == Integer.parseInt(ymd[1])) {
									if (mDay < Integer.parseInt(ymd[2])) {
										Toast.makeText(mActivity,
												R.string.input_date_error,
												Toast.LENGTH_LONG).show();
										return;
									}
								}

							}
						}
					}

					endDate = mYear + "-" + mMonth + "-" + mDay;
					endBtn.setText(endDate);
				}

				hideCatalogBar();
				dialog.show();
			}
		});

		// Full-screen, focusable popup centred over the activity's window.
		pop = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		pop.setTouchable(true);
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.showAtLocation(mActivity.getWindow().getDecorView(),
				Gravity.CENTER, 0, 0);
	}

	private void hideCatalogBar() {

		// Dismissal runs on the UI thread, and pop is set to null so the next DatePicDialog builds
		// a fresh popup.
		if (pop != null) {
			if (pop.isShowing()) {
				mActivity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						pop.dismiss();
						pop = null;
					}
				});
			}

		}

	}

	/**
	 * getItem stores the index before delegating to the superclass, and configureTextView compares
	 * it with currentValue to draw the matching entry in a fixed highlight colour.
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
	 * Same highlighting as DateNumericAdapter, but for string items; the month wheel passes the
	 * current month's index.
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

	// 显示条件
	private void showSpiner(final TextView statusTv) {

		// Picking an entry changes mOrdStatus at once; it is used by the next query even if the
		// dialog is then cancelled.
		mSpinerPopWindow = new SpinerPopWindow(mActivity);
		mSpinerPopWindow.refreshData(statusMpaList, 0);
		mSpinerPopWindow
				.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
					public void onItemClick(int pos) {
						Map<String, Object> map = statusMpaList.get(pos);
						mOrdStatus =( String) map.get("value");
						statusTv.setText(mOrdStatus);
					}
				});
		mSpinerPopWindow.setWidth(statusTv.getWidth());
		mSpinerPopWindow.showAsDropDown(statusTv);
	}
	
	/**
	 * The order of adding sets the spinner positions used by showSpiner, with the default label
	 * first.
	 */
	private void statusInit() {
		Map<String, Object> map3 = new HashMap<String, Object>();
		map3.put("value", "全部");
		statusMpaList.add(map3);

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("value", "已发货");
		statusMpaList.add(map);

		Map<String, Object> map1 = new HashMap<String, Object>();
		map1.put("value", "待审核");
		statusMpaList.add(map1);

		Map<String, Object> map2 = new HashMap<String, Object>();
		map2.put("value", "待发货");
		statusMpaList.add(map2);
		
		Map<String, Object> map0 = new HashMap<String, Object>();
		map0.put("value", "已作废");
		statusMpaList.add(map0);
	}

	
	/**
	 * As with the status spinner, the picked type and label stay in the fields even if the dialog
	 * is cancelled.
	 */
	private void showOrderTypeSpiner(final TextView tv) {

		mSpinerPopWindow = new SpinerPopWindow(mActivity);
		mSpinerPopWindow.refreshData(typeList, 0);
		mSpinerPopWindow
				.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
					public void onItemClick(int pos) {
						Map<String, Object> map = typeList.get(pos);
						// The "全部" entry has no orderTypeId key, so picking it stores "", which
						// asks for every type.
						orderTypeId = map.get("orderTypeId") == null ? "" : map.get("orderTypeId")+"";
						orderTypeNme = map.get("value")+"";
						tv.setText(orderTypeNme);
					}
				});
		mSpinerPopWindow.setWidth(tv.getWidth());
		mSpinerPopWindow.showAsDropDown(tv);
	}
	
	/**
	 * Only the first entry lacks an orderTypeId; the other two map their labels to server type
	 * ids.
	 */
	private void OrderTypeInit(){
		Map<String, Object> map3 = new HashMap<String, Object>();
		map3.put("value", "全部");
		typeList.add(map3);
		
		Map<String,Object> map = new HashMap<String, Object>();
		map.put("value","要货单" );
		map.put("orderTypeId","SALES_ORDER" );
		typeList.add(map);
		
		Map<String, Object> map1 = new HashMap<String, Object>();
		map1.put("value","退货单");
		map1.put("orderTypeId","SALES_RETURN_ORDER" );
		typeList.add(map1);
		
		
	}

	/**
	 * 获取当前日期
	 * 
	 * @param currentDateOrMonth
	 *            ： true-日期范围为一周 false-日期范围为一个月
	 */
	private void getCurrentDate(Boolean currentDateOrMonth) {
		// true gives today and the six days before it, seven days inclusive: on the tenth, the
		// range starts on the fourth. false gives the first of the current month, written without
		// padding.
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String date = sdf.format(curDate);

		int year = Integer.valueOf(date.split("-")[0]);
		int month = Integer.valueOf(date.split("-")[1]);

		if (currentDateOrMonth) {
			endDate = date;

			Calendar calendar = Calendar.getInstance();
			// Adding negative days to the day of the year lets Calendar roll back across a month
			// or year boundary.
			calendar.add(Calendar.DAY_OF_YEAR, -6);
			beginDate = sdf.format(calendar.getTime());
		} else {
			beginDate = year + "-" + month + "-" + 1;
			endDate = date;
		}
	}

	/**
	 * A full page of twelve moves the window on by twelve, so 1..12 becomes 13..24; a page of five
	 * appends the five and turns paging off.
	 */
	public void addData(List<UpSampleItem> list) {
		orderList.addAll(list);
		orderListAdapter.notifyDataSetChanged();
		// 如果集合小于12则不可以加载
		if (list.size() < 12) {
			mutLoad = false;
			onLoad(0);
		} else {// 否则可以加载
			firstRec = endRec + 1;
			endRec = endRec + 12;
		}

	}

	void updateDays(WheelView year, WheelView month, WheelView day) {
		Calendar calendar = Calendar.getInstance();
		int today = calendar.get(Calendar.DAY_OF_MONTH);
		// The day is set to 1 before changing year and month, so a day such as the 31st cannot
		// roll the calendar into the next month before the month length is read.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// the year wheel starts at 2000
		calendar.set(Calendar.YEAR, 2000 + year.getCurrentItem());
		calendar.set(Calendar.MONTH, month.getCurrentItem());

		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		// The highlighted day is today, clamped to the month length, and zero-based like the
		// wheel.
		day.setViewAdapter(new DateNumericAdapter(mActivity, 1, maxDays,
				Math.min(today, maxDays) - 1));
		// Keeps the chosen day, clamped to the new month's length: day 31 becomes 30 when a 30-day
		// month is selected.
		int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
		day.setCurrentItem(curDay - 1, true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.dialogBtn:
			siftDialog();
			break;

		case R.id.siftBtn:
			// The search button keeps the current dates, status and type, and refilters only by
			// the typed order number.
			ordCustomId = ("" + orderSearchEt.getText()).trim();// 获取定单编号
			orderList.clear();
			orderListAdapter.notifyDataSetChanged();

			// 是否可以加载
			mutLoad = true;
			// 默认是第一页
			firstRec = 1;
			endRec = 12;
			queryOrderList(mOrdStatus, orderTypeId);

			break;
		default:
			break;
		}
	}
}
