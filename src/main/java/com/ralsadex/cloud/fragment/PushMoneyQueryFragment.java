/*
 * Lists records fetched by RequestUtils.pushMoneyQuery for the current user, filtered by the shop
 * name in the search field and by a month held in date as a six-digit year-then-month string.
 * Pull-to-refresh, the search button, confirming the filter dialog and an ACTION broadcast (while
 * isload is true) each start a fresh query: they clear orderList, set mutLoad back to true and
 * call queryPushMoney. The reply then appends a page through addData. The filter dialog hands off
 * to a year/month wheel popup, which writes date and reopens the dialog. date, shopName, orderList
 * and both flags are shared by all of these paths.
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
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.cloud.adapter.PushMoneyQueryAdapter;
import com.ralsadex.cloud.bean.ClientShopVo;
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
import java.util.List;
import java.util.Map;

/**
 * 提成查询
 */
public class PushMoneyQueryFragment extends BaseListFragment implements
		OnClickListener {

	String tag = "OrderQueryFragment";

	/**
	 * Parameters of the last query, reused unchanged by onLoadMore; date is built as the year
	 * followed by a two-digit month, so month 3 gives the suffix 03.
	 */
	private String shopName = "", date = "";
	private EditText orderSearchEt;
	private ImageButton siftBtn;
	private Button dialogBtn;
	private Dialog dialog = null;

	private ArrayList<Map<String, Object>> statusMpaList = new ArrayList<Map<String, Object>>();
	private ArrayList<Map<String, Object>> typeList = new ArrayList<Map<String, Object>>();
	/**
	 * The adapter holds this same list, so clearing or appending here followed by
	 * notifyDataSetChanged is how the screen is updated.
	 */
	private List<ClientShopVo> orderList = new ArrayList<ClientShopVo>();

	private PopupWindow pop;
	private ScrollView ord_bottom_sv;
	ProgressDialog baseDialog;

	private SpinerPopWindow mSpinerPopWindow;
	private PushMoneyQueryAdapter adapter;
	public Activity mActivity;// Activity对象

	private Button beginBtn, endBtn;

	public static final String ACTION = "com.ralsadex.cloud.client.PushMoneyQueryFragment.refresh";
	private RefreshData receiver;

	/**
	 * Gates the ACTION broadcast: it starts true, turns false once any reply is parsed, and only
	 * confirming the filter dialog sets it true again, so later broadcasts are ignored until then.
	 */
	private Boolean isload = true;

	/**
	 * Builds the progress dialog and adapter, registers the receiver and sets date to the current
	 * month; no request is sent until a refresh, search, confirm or broadcast happens.
	 */
	public PushMoneyQueryFragment(Activity activity) {
		mActivity = activity;
		baseDialog = MyDialog.setNormalProgressDialog(mActivity);
		adapter = new PushMoneyQueryAdapter(mActivity, orderList);

		// The receiver listens on the passed Activity while the fragment is created.
		if (receiver == null) {
			receiver = new RefreshData();
			listenForRefresh(mActivity, receiver, ACTION);
		}

		isload = true;
		getCurrentDate();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		// When the base class already returns a view, it is handed back as is and none of the
		// widgets below are looked up or bound again.
		view = super.onCreateView(inflater, container, savedInstanceState);

		if (view != null) {
			return view;
		}

		mInflater = inflater;
		view = inflater
				.inflate(R.layout.push_money_query_fragment, null);
		listview = (XListView) view.findViewById(R.id.list_view);
		listview.setPullLoadEnable(false);
		listview.setPullRefreshEnable(true);
		listview.setXListViewListener(this);
		listview.setAdapter(adapter);
		listview.setDividerHeight(0);
		orderSearchEt = (EditText) view.findViewById(R.id.orderSearchEt);
		orderSearchEt.setHint(R.string.shopName);
		siftBtn = (ImageButton) view.findViewById(R.id.siftBtn);
		siftBtn.setOnClickListener(this);
		dialogBtn = (Button) view.findViewById(R.id.dialogBtn);
		dialogBtn.setOnClickListener(this);
		return view;
	}

	/**
	 * Whether onLoadMore may request again; it turns false when a reply is empty or holds fewer
	 * than 12 items.
	 */
	private boolean mutLoad = true;

	@Override
	public void onRefresh() {// 来自XL的刷新监听

		onLoad();
		orderList.clear();
		adapter.notifyDataSetChanged();
		mutLoad = true;

		// A refresh always falls back to the current month, discarding any month confirmed in the
		// filter dialog.
		getCurrentDate();

		shopName = ("" + orderSearchEt.getText()).trim();
		queryPushMoney(shopName, date);
	}

	@Override
	public void onLoadMore() {// 来自XL的加载更多监听

		// The request carries only shopName and date, with no page number; once mutLoad is false
		// the footer is just closed.
		if (mutLoad) {
			queryPushMoney(shopName, date);
		} else {
			onLoad(0);
		}
	}

	/**
	 * 查询提成列表
	 */
	private void queryPushMoney(String shopName, String date) {
		// The progress dialog is dismissed in both callbacks, so every request must end in
		// onReceive or onError.
		baseDialog.show();

		RequestUtils.pushMoneyQuery(mActivity, MyApplication.userId,
				shopName, date, new ResponseHandler() {

					@Override
					public void onReceive(Object source, String result,
							Map<String, String> map) {

						baseDialog.dismiss();
						List<ClientShopVo> info = ResponseUtils
								.parsingPushMoneyQuery(result);
						// onError leaves isload unchanged, so a failed first request still lets
						// broadcasts trigger a reload.
						isload = false;
						// An empty reply ends paging without touching the list.
						if (info.size() > 0) {
							addData(info);
						} else {
							mutLoad = false;
							onLoad(0);
						}
					}

					@Override
					public void onError(Object source, Exception e) {
						onLoad();
						baseDialog.dismiss();
						Toast.makeText(mActivity, e.getMessage(),
								Toast.LENGTH_SHORT).show();// 提示异常信息
					}
				});
	}

	public void addData(List<ClientShopVo> list) {
		orderList.addAll(list);
		adapter.notifyDataSetChanged();
		// A reply shorter than 12 is taken as the last page: 12 items keep mutLoad true, while 7
		// items append and then stop further loads.
		if (list.size() < 12) {
			mutLoad = false;
			onLoad(0);
		}
	}

	private void siftDialog() {

		// A new Dialog is built on every open, and the field is replaced so DatePicDialog and the
		// confirm listener act on this instance.
		dialog = new Dialog(mActivity,
				R.style.myDialog);// 创建Dialog并设置样式主题
		dialog.setContentView(R.layout.contrastsift_dialog);
		Window w = dialog.getWindow();
		w.setWindowAnimations(R.style.in_out_dialog_anim);

		w.setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		w.setGravity(Gravity.CENTER_VERTICAL);

		dialog.show();

		TextView confirmTv = (TextView) dialog.findViewById(R.id.dialogConTv);

		beginBtn = (Button) dialog.findViewById(R.id.siftBeginBtn);

		// Opening the filter resets the date to the current month, so a month picked earlier is
		// not kept. It takes effect on confirm; any other close puts back the month shown.
		final String shownDate = date;
		getCurrentDate();
		beginBtn.setText(date);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				date = shownDate;
			}
		});

		final int beginMark = beginBtn.getId();

		beginBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				DatePicDialog(beginMark);

			}
		});


		confirmTv
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.getWindow().setWindowAnimations(
								R.style.in_out_dialog_anim);

						orderList.clear();
						isload = true;
						mutLoad = true;

						shopName = ("" + orderSearchEt.getText()).trim();

						queryPushMoney(shopName, date);

						adapter.notifyDataSetChanged();

						dialog.dismiss();

					}
				});

	}

	/**
	 * Formats now as year-hyphen-month, splits on the hyphen, and rebuilds the string without it,
	 * zero-padding a single-digit month, so a formatted month of 07 stays 07 after the parse back
	 * to 7.
	 */
	private void getCurrentDate() {
		Date curDate = new Date(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM"); // 设置时间格式
		String date1 = sdf.format(curDate); // 将当前时间格式化为字符串
		int year = Integer.valueOf(date1.split("-")[0]);
		int month = Integer.valueOf(date1.split("-")[1]);
		date = "" + year + (month < 10 ? "0" + month : month);

		System.out.println("当前日期--date-- " + date);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.dialogBtn:
				siftDialog();
				break;

			// Unlike refresh, this keeps date as it is and only re-reads the shop name.
			case R.id.siftBtn:
				// The search button keeps the current date, which is either the month confirmed in
				// the dialog or the current month.
				shopName = ("" + orderSearchEt.getText()).trim();
				orderList.clear();
				adapter.notifyDataSetChanged();
				mutLoad = true;
				queryPushMoney(shopName, date);

				break;
		}

	}

	/**
	 * Dismisses the filter dialog with its animation turned off and shows the wheel popup over the
	 * activity's decor view; its OK button writes date, updates beginBtn and shows the same dialog
	 * again.
	 */
	private void DatePicDialog(int mark) {

		dialog.getWindow().setWindowAnimations(0);
		dialog.dismiss();

		final LayoutInflater inflater = (LayoutInflater) mActivity
				.getBaseContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
		View mView = inflater.inflate(R.layout.date_picker_year_month, null);

		final WheelView month = (WheelView) mView.findViewById(R.id.month);
		final WheelView year = (WheelView) mView.findViewById(R.id.year);
		final WheelView day = (WheelView) mView.findViewById(R.id.day);

		// The day wheel is hidden but is still filled by updateDays, because the change listener
		// and the code below refer to it.
		mView.findViewById(R.id.day).setVisibility(View.GONE);

		OnWheelChangedListener listener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDays(year, month, day);
			}
		};

		// month
		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH counts from 0, so wheel index 0 is the entry "1" and the current month is
		// both selected and highlighted.
		int curMonth = calendar.get(Calendar.MONTH);
		String months[] = new String[] { "1", "2", "3", "4", "5", "6", "7",
				"8", "9", "10", "11", "12" };
		month.setViewAdapter(new DateArrayAdapter(mActivity, months, curMonth));
		month.setCurrentItem(curMonth);

		month.addChangingListener(listener);

		// year
		int curYear = calendar.get(Calendar.YEAR);
		// The year wheel runs from 2000 to the current year plus 100, so an item's index is its
		// year minus 2000.
		year.setViewAdapter(new DateNumericAdapter(mActivity, 2000,
				curYear + 100, 0));
		year.setCurrentItem(curYear - 2000);

		year.addChangingListener(listener);

		updateDays(year, month, day);
		day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);

		Button btnOK = (Button) mView.findViewById(R.id.btnOK);
		btnOK.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reverses the wheel mappings: year index n becomes 2000 + n, and month index 2
				// becomes month 3, written as 03.
				int mYear = year.getCurrentItem() + 2000;
				int mMonth = month.getCurrentItem() + 1;

				date = "" + mYear + (mMonth < 10 ? "0" + mMonth : mMonth);
				beginBtn.setText(date);
				System.out.println("选择的日期--》" + date);
				hideCatalogBar();
				dialog.show();
			}
		});
		pop = new PopupWindow(mView,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);

		pop.setTouchable(true);
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER,
				0, 0);
	}

	/**
	 * Counts the month's days using the current year plus the year wheel's index, resets the day
	 * adapter to highlight today's day, then clamps the selected day. For example, index 30 (the
	 * 31st) in a 30-day month moves to index 29.
	 */
	void updateDays(WheelView year, WheelView month, WheelView day) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR)
				+ year.getCurrentItem());
		calendar.set(Calendar.MONTH, month.getCurrentItem());

		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		day.setViewAdapter(new DateNumericAdapter(mActivity, 1, maxDays,
				calendar.get(Calendar.DAY_OF_MONTH) - 1));
		int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
		day.setCurrentItem(curDay - 1, true);
	}

	/**
	 * 隐藏目录条
	 */
	private void hideCatalogBar() {

		// Dismisses on the UI thread and clears pop, so a later call finds nothing showing.
		if (pop != null && pop.isShowing()) {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					pop.dismiss();
					pop = null;
				}
			});
		}
	}

	/**
	 * Adapter for string based wheel.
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
			// The index is stored before delegating, and configureTextView compares it with
			// currentValue to colour the matching entry.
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
			if (currentItem == currentValue) {
				view.setTextColor(0xFF0000F0);
			}
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {

			// Same highlighting scheme as DateArrayAdapter, keyed on the numeric item's index.
			currentItem = index;
			return super.getItem(index, cachedView, parent);
		}
	}

	public class RefreshData extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The shop name is re-read from the field, and the month is reset to the current one.
			if (isload) {
				orderList.clear();
				adapter.notifyDataSetChanged();
				mutLoad = true;

				getCurrentDate();
				// Before onCreateView there is no search field yet, and shopName is still "".
				if (orderSearchEt != null)
					shopName = ("" + orderSearchEt.getText()).trim();
				queryPushMoney(shopName, date);
			}
		}

	}


}
