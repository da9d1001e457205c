/*
 * Shows the signed-in user's orders as a paged list fetched from a remote query and filtered by a
 * custom id, a date range, a status label and an order type. The filters, the 12-row record window
 * (firstRec to endRec) and two flags live in fields. The constructor, pull-to-refresh, the search
 * button, the filter dialog's confirm and the refresh broadcast each reset the window and call
 * queryOrderList. Its reply appends rows through addData, which either moves the window on or ends
 * paging. The filter dialog edits those fields through spinner popups and a wheel date picker that
 * briefly replaces the dialog on screen.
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
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.cloud.adapter.AbstractSpinerAdapter;
import com.ralsadex.cloud.adapter.BCOrderListAdapter;
import com.ralsadex.cloud.bean.BaseEntity;
import com.ralsadex.cloud.bean.OrderEntity;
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

public class OrderQueryFragment extends BaseListFragment implements OnClickListener{
	
	String tag = OrderQueryFragment.class.getSimpleName();
	String userId = "";
	String ordCustomId = "";
	String beginDate = "";
	String endDate = "";
	/**
	 * mOrdStatus and orderTypeNme hold the labels shown in the filter dialog; the status label
	 * text itself is what the query sends, and an empty orderTypeId selects every type.
	 */
	String mOrdStatus = "全部";
	String orderTypeNme = "全部";
	String orderTypeId = "";
	/**
	 * Inclusive record range of the next page, 12 rows wide: 1 to 12, then 13 to 24, and so on.
	 */
	int firstRec = 1;
	int endRec = 12;
	private Dialog dialog = null;
	private ArrayList<Map<String, Object>> statusMpaList = new ArrayList<Map<String, Object>>();
	private ArrayList<Map<String, Object>> typeList = new ArrayList<Map<String, Object>>();
	private ScrollView ord_bottom_sv;
	private TextView describeTv;
	private String describe;
	private Button beginBtn;
	private Button endBtn;
	private PopupWindow pop;
	private List<OrderEntity> orderList = new ArrayList<OrderEntity>();
	/**
	 * True while the next reply is the first of a new search, so only that reply's qty text
	 * becomes the summary.
	 */
	private Boolean isload = true;
	
	/**
	 * Cleared once a page comes back short or empty; onLoadMore then only stops the footer instead
	 * of querying.
	 */
	private boolean mutLoad = true;
	public Activity mActivity;
	ProgressDialog baseDialog;

	/**
	 * Sets up nothing; mActivity, baseDialog and the adapter are only assigned by the Activity
	 * constructor below.
	 */
	public OrderQueryFragment(){
		
	}
	/**
	 * Action the RefreshData receiver listens for; a sender must also put the extra keyName with
	 * the value "RefreshData".
	 */
	public static final String ACTION = "com.ralsadex.cloud.client.OrderQueryFragment.refresh";
	/**
	 * Starts the first query before any view exists; the refresh receiver listens from onCreate.
	 * The result summary is kept in describe so onCreateView can show it later.
	 */
	public OrderQueryFragment(Activity activity) {
		mActivity = activity;
		baseDialog = MyDialog.setNormalProgressDialog(mActivity);
		orderListAdapter = new BCOrderListAdapter(mActivity, orderList);
		// Creates and registers the receiver once, before the first query starts.
		if(receiver == null){
			receiver = new RefreshData();
			listenForRefresh(mActivity, receiver, ACTION);
		}
		isload = true;
		// Sets the range to the last seven days, today included, before the first query reads it.
		getCurrentDate(true);
		queryOrderList(mOrdStatus,orderTypeId);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// When the base class returns a view, it is handed back as is and none of the binding
		// below runs again.
		view = super.onCreateView(inflater, container, savedInstanceState);
		if (view != null) {
			return view;
		} 
		mInflater = inflater;
		view = mInflater.inflate(R.layout.order_query_fragment, null);
		
		
		listview = (XListView)view.findViewById(R.id.list_view);
		listview.setPullLoadEnable(true);
		listview.setPullRefreshEnable(true);
		listview.setXListViewListener(this);
		// The adapter was built in the constructor over orderList, so adding to that list and
		// notifying is enough to refresh the rows.
		listview.setAdapter(orderListAdapter);
		listview.setDividerHeight(0);
		orderSearchEt = (EditText) view.findViewById(R.id.orderSearchEt);
		ord_bottom_sv = (ScrollView) view.findViewById(R.id.ord_bottom_sv);
		ord_bottom_sv.setVisibility(View.VISIBLE);
		describeTv = (TextView) view.findViewById(R.id.describeTv);
		describeTv.setVisibility(View.VISIBLE);
		describeTv.setText(describe);
		siftBtn = (ImageButton) view.findViewById(R.id.siftBtn);
		siftBtn.setOnClickListener(this);
		dialogBtn = (Button) view.findViewById(R.id.dialogBtn);
		dialogBtn.setOnClickListener(this);
		return view;
	}
	
	@Override
		public void onRefresh() {
			// Stops the pull header, then resets the page window and the dates to the last seven
			// days; status, type and custom id keep their values, and isload is left as is, so the
			// summary text is not rewritten.
			onLoad();
			orderList.clear();
			orderListAdapter.notifyDataSetChanged();
			mutLoad = true;
			firstRec=1;
			endRec=12;
			getCurrentDate(true);
			queryOrderList(mOrdStatus,orderTypeId);
		}
	
	@Override
	public void onLoadMore() {
		if(mutLoad) {
			// Uses the window that addData has already moved on, so each call asks for the next 12
			// rows.
			queryOrderList(mOrdStatus,orderTypeId);
		} else {
			onLoad(0);
		}
	}
	
	private void queryOrderList(String ordStatus,String orderTypeId) {
		// Shown for every request and dismissed in both callbacks below.
		baseDialog.show();
		// The user id comes from MyApplication.userId; the custom id, dates and window are read
		// from the fields at the moment of the call.
		RequestUtils.queryOrderList(mActivity, MyApplication.userId ,ordCustomId,beginDate,endDate,ordStatus,orderTypeId,firstRec,endRec,new ResponseHandler() {
			@Override
			public void onReceive(Object source, String response, Map<String, String> returnInfo) {
				baseDialog.dismiss();
				System.out.println("STATE-->"+response);
				BaseEntity baseE = ResponseUtils.getOrderList(response);
				List<OrderEntity> list = baseE.orderEL;
				if(isload) {
					// The qty value is turned into text, and each literal backslash-n pair in it
					// becomes a real line break.
					describe = (baseE.qty+"").replace("\\n", "\n");
					// A reply to the constructor's query can come before onCreateView, which
					// then shows describe.
					if (describeTv != null)
						describeTv.setText(describe);
					isload=false;
				}
				// An empty page ends paging here; a non-empty one goes to addData, which decides
				// by its size.
				if(list.size()>0) {
					addData(list);
				} else {
					mutLoad = false;
					onLoad(0);
				}
			}

			@Override
			public void onError(Object source, Exception e) {
				// Paging fields are left unchanged on error, so the next load more asks for the
				// same window again.
				onLoad();
				baseDialog.dismiss();
			}
		});
	}
	
	private void siftDialog() {
		// A new dialog is built each time; its date buttons start from the current beginDate and
		// endDate.
		dialog = new Dialog(mActivity, R.style.myDialog);
		dialog.setContentView(R.layout.sift_dialog);
		
		Window w = dialog.getWindow();  
		w.setWindowAnimations(R.style.in_out_dialog_anim);
        w.setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);  
        w.setGravity(Gravity.CENTER_VERTICAL);  
		dialog.show();
		TextView confirmTv = (TextView)dialog.findViewById(R.id.dialogConTv);
		TextView cancelTv = (TextView)dialog.findViewById(R.id.dialogCelTv);
		final TextView chioceTv = (TextView)dialog.findViewById(R.id.chioceTv);
		final TextView orderTypeTv = (TextView)dialog.findViewById(R.id.orderTypeTv);
		beginBtn  = (Button)dialog.findViewById(R.id.siftBeginBtn);
		endBtn  = (Button)dialog.findViewById(R.id.siftEndBtn);
		beginBtn.setText(beginDate);
		endBtn.setText(endDate);

		// These ids are handed to DatePicDialog so it can tell which button opened the picker.
		final int beginMark = beginBtn.getId();
		final int endMark = endBtn.getId();
		// Both option lists are cleared before being filled again, so opening the dialog
		// repeatedly does not duplicate entries.
		statusMpaList.clear();
		statusInit();
		
		typeList.clear();
		OrderTypeInit();
		chioceTv.setText(mOrdStatus);
		chioceTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showSpiner(chioceTv);
			}
		});
		
		orderTypeTv.setText(orderTypeNme);
		orderTypeTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showOrderTypeSpiner(orderTypeTv);
			}
		});
		
		beginBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				DatePicDialog(beginMark);
			}
		});
		
		endBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				DatePicDialog(endMark);
			}
		});
		
		confirmTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				 dialog.getWindow().setWindowAnimations(R.style.in_out_dialog_anim);
				// Confirm also takes the custom id from the search box, as the search button does.
				ordCustomId = (""+orderSearchEt.getText()).trim();
				String strBegin = (String)beginBtn.getText();
				String strEnd = (String)endBtn.getText();
				if (strBegin.length()==0 || strEnd.length()==0){
					Toast.makeText(mActivity, R.string.chioceTime, Toast.LENGTH_LONG).show();
				} else{
					orderList.clear();
					orderListAdapter.notifyDataSetChanged();
					describeTv.setText("");
					// Unlike refresh and the search button, confirm keeps the chosen dates; the
					// summary is cleared and isload set so the next reply writes a new one.
					isload = true;
					mutLoad = true;
					firstRec = 1;
					endRec = 12;
					queryOrderList(mOrdStatus, orderTypeId);
					dialog.cancel();
				}
			}
		});
		cancelTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				 // Cancelling does not undo anything: the spinners and the date picker have
				 // already written status, type and dates into the fields.
				 dialog.getWindow().setWindowAnimations(R.style.in_out_dialog_anim);
					dialog.cancel();
				}
		});
	}

	/**
	 * Dismisses the filter dialog without animation and shows a full-screen popup holding year,
	 * month and day wheels; OK writes the chosen date into a field and its button, then shows the
	 * same dialog object again.
	 */
	private void DatePicDialog(final int mark) {
		dialog.getWindow().setWindowAnimations(0);
		dialog.dismiss();
		LayoutInflater inflater = (LayoutInflater) mActivity.getBaseContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View mView = inflater.inflate(R.layout.date_picker, null);

		final WheelView month =(WheelView) mView.findViewById(R.id.month);
		final WheelView year = (WheelView) mView.findViewById(R.id.year);
		final WheelView day = (WheelView) mView.findViewById(R.id.day);
		
		OnWheelChangedListener listener = new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDays(year, month, day);
			}
		};
		// month
		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH counts from 0, so it is already the wheel index: the third month gives
		// index 2, which shows the label "3".
		int curMonth = calendar.get(Calendar.MONTH);
		
		String months[] = new String[] {"1", "2", "3", "4", "5", "6", "7",
				"8", "9", "10", "11", "12" };
		month.setViewAdapter(new DateArrayAdapter(mActivity, months, curMonth));
		month.setCurrentItem(curMonth);

		month.addChangingListener(listener);

		// year wheel starts at 2000
		int curYear = calendar.get(Calendar.YEAR);
		// Years run from 2000 to 100 years after the current one, and the index is the year minus
		// 2000, so 2000 sits at index 0.
		year.setViewAdapter(new DateNumericAdapter(mActivity, 2000,
				curYear + 100, 0));
		year.setCurrentItem(curYear - 2000);

		year.addChangingListener(listener);

		// day
		updateDays(year, month, day);
		// DAY_OF_MONTH counts from 1, so subtracting one gives the wheel index.
		day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);

		Button btnOK = (Button) mView.findViewById(R.id.btnOK);
		btnOK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Indices are turned back into numbers, giving dates written without zero padding,
				// such as single-digit months and days; getCurrentDate writes padded ones, and
				// both forms split and parse the same.
				int mYear = year.getCurrentItem() + 2000;
				int mMonth = month.getCurrentItem() + 1;
				int mDay = day.getCurrentItem() + 1;
				if(mark == beginBtn.getId()) {
					beginDate = mYear + "-" + mMonth + "-" + mDay;
					beginBtn.setText(beginDate);
				}else{
					// end date must not be earlier than the begin date
					String[] ymd = beginDate.split("-");
					if(mYear<Integer.parseInt(ymd[0])) {
						Toast.makeText(mActivity, R.string.input_date_error, Toast.LENGTH_LONG).show();
						return;
					} else if(mYear==Integer.parseInt(ymd[0])&&mMonth<Integer.parseInt(ymd[1])) {
						Toast.makeText(mActivity, R.string.input_date_error, Toast.LENGTH_LONG).show();
						return;
					} else if(mYear==Integer.parseInt(ymd[0])&&mMonth==Integer.parseInt(ymd[1])&&mDay<Integer.parseInt(ymd[2])) {
						Toast.makeText(mActivity, R.string.input_date_error, Toast.LENGTH_LONG).show();
						return;
					}
					endDate = mYear + "-" + mMonth + "-" + mDay;
					endBtn.setText(endDate);
				}
				// The button text is already set, so the dialog reappears showing the new date.
				hideCatalogBar();
				dialog.show();
			}
		});

		pop = new PopupWindow(mView, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		pop.setTouchable(true);
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		    
		pop.showAtLocation(mActivity.getWindow().getDecorView(),
				Gravity.CENTER, 0, 0);

	}

	/**
	 * Dismisses the picker on the UI thread and clears pop, so the next DatePicDialog call creates
	 * a fresh popup.
	 */
	private void hideCatalogBar() {
		if (pop != null && pop.isShowing()) {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					pop.dismiss();
					pop = null;
				};
			});

		}
	}
	
	private void showSpiner(final TextView statusTv) {
		
		// A new popup is made for each tap; the chosen label is written to mOrdStatus at once,
		// before any confirm.
		mSpinerPopWindow = new SpinerPopWindow(mActivity);
		mSpinerPopWindow.refreshData(statusMpaList, 0);
		mSpinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener(){
			public void onItemClick(int pos) {
				mOrdStatus = (String) statusMpaList.get(pos).get("value");
				statusTv.setText(mOrdStatus);
			}
		});
		// The dropdown is given the same width as the text it opens from.
		mSpinerPopWindow.setWidth(statusTv.getWidth());
		mSpinerPopWindow.showAsDropDown(statusTv);
	}
	
	/**
	 * Five labels in fixed order; the first is the one the status field starts with.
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
	
	private void showOrderTypeSpiner(final TextView tv) {
		mSpinerPopWindow = new SpinerPopWindow(mActivity);
		mSpinerPopWindow.refreshData(typeList, 0);
		mSpinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener(){
			public void onItemClick(int pos) {
				// Reads the id as text, so the first entry yields the empty id and every type is
				// queried.
				orderTypeId = typeList.get(pos).get("orderTypeId") + "";
				orderTypeNme = typeList.get(pos).get("value") + "";
				tv.setText(orderTypeNme);
			}
		});
		mSpinerPopWindow.setWidth(tv.getWidth());
		mSpinerPopWindow.showAsDropDown(tv);
	}
		
		/**
		 * Each entry carries an orderTypeId. The first entry's is empty, which asks for every type.
		 */
		private void OrderTypeInit() {
			Map<String, Object> map3 = new HashMap<String, Object>();
			map3.put("value", "全部");
			map3.put("orderTypeId", "");
			typeList.add(map3);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("value", "要货单");
			map.put("orderTypeId", "SALES_ORDER");
			typeList.add(map);
			Map<String, Object> map1 = new HashMap<String, Object>();
			map1.put("value", "退货单");
			map1.put("orderTypeId", "SALES_RETURN_ORDER");
			typeList.add(map1);
		}
	
	/**
	 * With true, the range ends today and begins six days earlier, seven days counting today; with
	 * false, it begins on day 1 of the current month, written without zero padding, and ends
	 * today.
	 */
	private void getCurrentDate(Boolean currentDateOrMonth) {
		Date curDate =  new Date(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String date = sdf.format(curDate);

		// Year and month are only used by the false branch.
		int year = Integer.valueOf((date.split("-"))[0]);
		int month = Integer.valueOf((date.split("-"))[1]);
		if(currentDateOrMonth) {
			endDate = date;
			Calendar calendar=Calendar.getInstance();
			calendar.add(Calendar.DAY_OF_YEAR, -6);
			beginDate = sdf.format(calendar.getTime());
		} else {
			beginDate = year+"-"+month+"-"+1;
			endDate = date;
		}
	}
	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		
		// Opens the filter dialog; nothing is queried until its confirm.
		case R.id.dialogBtn:
			siftDialog();
			break;
			
		case R.id.siftBtn:
			// Runs a new search with the typed custom id and the chosen status and type, but
			// resets the dates to the last seven days.
			ordCustomId = (""+orderSearchEt.getText()).trim();
			orderList.clear();
			orderListAdapter.notifyDataSetChanged();
			isload = true;
			mutLoad = true;
			firstRec = 1;
			endRec = 12;
			getCurrentDate(true);
			queryOrderList(mOrdStatus,orderTypeId);
			break;
		}
	}

	/**
	 * Appends a reply's rows to the shared list. A page shorter than 12 ends paging; a full page
	 * moves the window on by 12, so rows 1 to 12 lead to 13 to 24. When the last page holds
	 * exactly 12 rows, the next request comes back empty and onReceive ends paging instead.
	 */
	public void addData(List<OrderEntity> list) {
		orderList.addAll(list);
		orderListAdapter.notifyDataSetChanged();
		if(list.size()<12) {
			mutLoad = false;
			onLoad(0);
		} else {
			firstRec = endRec + 1;
			endRec = endRec + 12;
		}
	}

	/**
	 * Updates day wheel. Sets max days according to selected month and year
	 */
	void updateDays(WheelView year, WheelView month, WheelView day) {
		Calendar calendar = Calendar.getInstance();
		int today = calendar.get(Calendar.DAY_OF_MONTH);
		// Day 1, then year and month, are set before getActualMaximum, so the day count fits that
		// month even on the 29th to 31st. For example, February 2001 gives 28.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.YEAR, 2000 + year.getCurrentItem());
		calendar.set(Calendar.MONTH, month.getCurrentItem());

		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		// The highlighted index is today's day of month minus one, or the month's last day.
		day.setViewAdapter(new DateNumericAdapter(mActivity, 1, maxDays,
				Math.min(today, maxDays) - 1));
		// Keeps the chosen day but clamps it to the new month: day 31 becomes 30 when a 30-day
		// month is selected.
		int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
		day.setCurrentItem(curDay - 1, true);
	}

	/**
	 * Colours one item in the wheel: getItem stores the index before delegating, so
	 * configureTextView can compare it with currentValue and colour only the matching item.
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
	 * Same highlighting as DateNumericAdapter, for the month labels, with currentValue set to the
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

	private SpinerPopWindow mSpinerPopWindow;
	Button dialogBtn;
	private EditText orderSearchEt;
	private ImageButton siftBtn;
	private BCOrderListAdapter orderListAdapter;
	/**
	 * Created and registered in the Activity constructor.
	 */
	private RefreshData receiver;

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * For the keyName "RefreshData" only, resets the list, the window and the dates to the last
	 * seven days, then queries again with the current status and type; any other broadcast on this
	 * action is ignored.
	 */
	public class RefreshData extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String keyName = intent.getStringExtra("keyName");
			if ("RefreshData".equals(keyName)) {
				orderList.clear();
				orderListAdapter.notifyDataSetChanged();
				mutLoad = true;
				firstRec = 1;
				endRec = 12;
				getCurrentDate(true);
				queryOrderList(mOrdStatus,orderTypeId);
			}
		}
	}
}
