/*
 * Shows a per-customer stock list fetched from the server for a chosen date and two day
 * thresholds, along with three totals. getData sends the request through RequestUtils.getAgeTnv,
 * refills the shared list, gives the thresholds to StockInvAdapter through setNode, and writes the
 * totals into three text views. The filter dialog collects the date and thresholds. Its date
 * button hides the dialog and opens a wheel-based date picker popup, whose OK button writes the
 * picked date back into dateBtn and shows the dialog again. The first fetch runs when RefreshData
 * receives its first broadcast, and tapping a row opens a details screen for that customer.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.ralsadex.cloud.client.AgeTnvDetailsActivity;
import com.ralsadex.cloud.client.MyApplication;
import com.ralsadex.cloud.client.R;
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
public class AgeTnvFm extends BaseListFragment implements OnClickListener,
		OnItemClickListener {

	String tag = "StockTnvFm";

	public static final String ACTION = "com.ralsadex.cloud.client.AgeTnvFm.refresh";
	/**
	 * Created only in the constructor, where the null check limits it to a single registration per
	 * instance.
	 */
	private RefreshData receiver;

	/**
	 * A new popup is built on each DatePicDialog call, and hideCatalogBar sets this field to null
	 * after dismissing it.
	 */
	private PopupWindow pop;

	private Button siftBtn;
	/**
	 * Field shared with DatePicDialog, whose OK handler writes into it, so siftDialog must assign
	 * it before the picker is used.
	 */
	Button dateBtn;

	private LinearLayout lineL1, lineL2, lineL3;
	private TextView statisticTv1;
	private TextView statisticTv2;
	private TextView statisticTv3;
	private TextView no2;
	private TextView no3;
	private TextView no4;
	private TextView no5;
	private TextView no6;
	ClientStockInvInfo info;
	/**
	 * The adapter receives this same instance in the constructor, so getData clears and refills it
	 * in place rather than replacing it.
	 */
	private List<ClientCustomerStockInvItem> list = new ArrayList<ClientCustomerStockInvItem>();
	private List<ClientShopVo> shopVoList = new ArrayList<ClientShopVo>();
	private StockInvAdapter adapt;
	/**
	 * Holds year-month-day without zero padding, so month 3 and day 5 appear as 3 and 5, not 03
	 * and 05.
	 */
	String date = "";
	int smallNode = 30;
	int bigNode = 60;
	/**
	 * Cleared after the first broadcast-driven fetch, so later broadcasts do not fetch again.
	 */
	private Boolean isload = true;// 是否自动加载
	/**
	 * A Handler built without a Looper binds to the thread that creates it, and every message it
	 * receives runs onLoad.
	 */
	private Handler mHandler = new Handler() {
		@SuppressLint("ValidFragment")
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			onLoad();
		}
	};
	Dialog dialog = null;
	ProgressDialog baseDialog;
	public Activity mActivity;

	/**
	 * The receiver listens while the fragment is created (listenForRefresh), and the first list
	 * load waits for an ACTION broadcast.
	 */
	public AgeTnvFm(Activity activity, String name) {
		mActivity = activity;
		// Built once and reused: getData shows it before each request and both callbacks dismiss
		// it.
		baseDialog = MyDialog.setNormalProgressDialog(mActivity);
		adapt = new StockInvAdapter(mActivity, list);
		if (null == receiver) {
			receiver = new RefreshData();
			listenForRefresh(mActivity, receiver, AgeTnvFm.ACTION);
		}
		isload = true;
		// Sets date to today before any fetch, so both the first load and the filter dialog start
		// from the current day.
		getCurrentDate();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// When the base class already holds a view, that view is returned and none of the
		// inflation or wiring below runs again.
		view = super.onCreateView(inflater, container, savedInstanceState);
		if (view != null)
			return view;
		mInflater = inflater;
		view = inflater.inflate(R.layout.accountage_frament, null);
		listview = (XListView) view.findViewById(R.id.aaListview);
		siftBtn = (Button) view.findViewById(R.id.dialogBtn);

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

		// Pull-to-refresh and load-more are turned off, so new rows come only from getData.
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

	/**
	 * The thresholds arrive as text and are only parsed with Integer.parseInt when a response
	 * comes back, so they must be integer strings.
	 */
	private void getData(String date, String smallNode, String bigNode) {
		baseDialog.show();
		RequestUtils.getAgeTnv(mActivity, MyApplication.userId, date,
				smallNode, bigNode, new ResponseHandler() {

					@Override
					public void onReceive(Object object, String response,
							Map<String, String> rheader) {
						baseDialog.dismiss();
						// Cleared before the new items are added, so the list holds only the
						// latest response.
						list.clear();
						info = ResponseUtils
								.parsingInentoryAgeInfo(response);
						list.addAll(info.getItemList());
						// The thresholds reach the adapter before notifyDataSetChanged, so rebound
						// rows use the new values.
						adapt.setNode(Integer.parseInt(smallNode), Integer.parseInt(bigNode));
						adapt.notifyDataSetChanged();

						// Concatenating with an empty string turns each total into its text form.
						statisticTv1.setText(""
								+ info.getMaxSpaceStoreSum());
						statisticTv2.setText(""
								+ info.getMidSpaceStoreSum());
						statisticTv3.setText(""
								+ info.getMinSpaceStoreSum());
					}

					@Override
					public void onError(Object object, Exception e) {
						baseDialog.dismiss();
						// On failure the previous list and totals stay on screen, and only the
						// exception message is shown.
						Toast.makeText(mActivity, e.getMessage(),
								Toast.LENGTH_SHORT).show();
					}

				});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialogBtn:
			siftDialog();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row's tag is the adapter's view holder, and its customerName view carries the item
		// as its own tag; position is not used.
		StockInvAdapter.HoldView v = (StockInvAdapter.HoldView) view.getTag();
		ClientCustomerStockInvItem item = (ClientCustomerStockInvItem) v.customerName
				.getTag();
		Intent intent = new Intent(mActivity, AgeTnvDetailsActivity.class);
		intent.putExtra("custId", item.getCustomerId());
		// Passes the date currently held, which changes only when the filter is confirmed with
		// both threshold fields filled.
		intent.putExtra("date", date);
		startActivity(intent);
	}

	private void siftDialog() {
		// A new dialog is built on each call, and the threshold fields always start at 30 and 60
		// whatever values were used last.
		dialog = new Dialog(mActivity, R.style.myDialog);
		dialog.setContentView(R.layout.customer_manage_dialog);
		float width = 0.4f;// 宽度比
		float height = 0.45f;// 高度比
		// Width and height are fractions passed to UIHelper.setDialog.
		UIHelper.setDialog(width, height, dialog, mActivity);

		dateBtn = (Button) dialog.findViewById(R.id.dateBtn);
		final EditText Et1 = (EditText) dialog.findViewById(R.id.Et1);
		final EditText Et2 = (EditText) dialog.findViewById(R.id.Et2);
		Et1.setText("30");
		Et2.setText("60");

		dateBtn.setText(date);
		TextView confirmTv = (TextView) dialog
				.findViewById(R.id.rrDialogConTv);

		dateBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				DatePicDialog();
			}
		});

		confirmTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String str1 = Et1.getText().toString();
				String str2 = Et2.getText().toString();
				// If either field is empty, no fetch runs and date keeps its old value, but the
				// dialog still closes.
				if (!"".equals(str1) && str1 != null && !"".equals(str2)
						&& str2 != null) {
					date = dateBtn.getText().toString();
					getData(date, str1, str2);
				}
				// The animation is set right before cancel so closing uses the in/out style;
				// DatePicDialog sets it to 0 before its own dismiss.
				dialog.getWindow().setWindowAnimations(
						R.style.in_out_dialog_anim);
				dialog.cancel();
			}
		});
	}

	private void getCurrentDate() {
		Date curDate = new Date(System.currentTimeMillis());
		// Formats as yyyy-MM-dd, then parses each part to an int to drop leading zeros, so 03
		// becomes 3, matching the unpadded form the picker builds.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String date1 = sdf.format(curDate);
		int year = Integer.valueOf(date1.split("-")[0]);
		int month = Integer.valueOf(date1.split("-")[1]);
		int day = Integer.valueOf(date1.split("-")[2]);
		date = year + "-" + month + "-" + day;
		System.out.println("当前日期--date-- " + date);
	}

	/**
	 * 时间选择
	 */
	private void DatePicDialog() {
		// With the animation off, the filter dialog disappears at once. It is dismissed rather
		// than cancelled, so the OK handler can show the same instance again.
		dialog.getWindow().setWindowAnimations(0);
		dialog.dismiss();
		LayoutInflater inflater = (LayoutInflater) mActivity.getBaseContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View mView = inflater.inflate(R.layout.date_picker_year_month, null);

		final WheelView month = (WheelView) mView.findViewById(R.id.month);
		final WheelView year = (WheelView) mView.findViewById(R.id.year);
		final WheelView day = (WheelView) mView.findViewById(R.id.day);
		mView.findViewById(R.id.day).setVisibility(View.VISIBLE);

		// Added only to the year and month wheels; changing either one recomputes the day wheel's
		// range.
		OnWheelChangedListener listener = new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDays(year, month, day);
			}
		};

		// 月
		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH is zero-based, so it indexes the months array directly: index 0 shows 1.
		int curMonth = calendar.get(Calendar.MONTH);
		String months[] = new String[] { "1", "2", "3", "4", "5", "6", "7",
				"8", "9", "10", "11", "12" };
		month.setViewAdapter(new DateArrayAdapter(mActivity, months, curMonth));
		month.setCurrentItem(curMonth);
		month.addChangingListener(listener);

		// 年
		int curYear = calendar.get(Calendar.YEAR);
		// The year wheel covers 2000 to the current year plus 100, so an item's index is its year
		// minus 2000.
		year.setViewAdapter(new DateNumericAdapter(mActivity, 2000,
				curYear + 100, 0));
		year.setCurrentItem(curYear - 2000);
		year.addChangingListener(listener);

		// 日
		updateDays(year, month, day);
		// updateDays runs first so the day adapter exists with the right length before today's
		// zero-based index is selected.
		day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);

		Button btnOK = (Button) mView.findViewById(R.id.btnOK);
		btnOK.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Turns wheel indexes back into values: add 2000 to the year and 1 to the month
				// and day, so month index 2 gives 3.
				int mYear = year.getCurrentItem() + 2000;
				int mMonth = month.getCurrentItem() + 1;
				int mDay = day.getCurrentItem() + 1;
				String picked = mYear + "-" + mMonth + "-" + mDay;
				dateBtn.setText(picked);
				System.out.println("选择的日期-->" + picked);
				// The popup is closed and the same filter dialog is shown again, so text already
				// typed in its threshold fields is kept.
				hideCatalogBar();
				dialog.show();
			}
		});

		// The popup fills the window and is focusable, so it takes input while it is open.
		pop = new PopupWindow(mView, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		pop.setTouchable(true);
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.showAtLocation(mActivity.getWindow().getDecorView(),
				Gravity.CENTER, 0, 0);
	}

	/**
	 * Updates day wheel. Sets max days according to selected month and year
	 */
	void updateDays(WheelView year, WheelView month, WheelView day) {
		// The calendar starts from the first of the month; only year and month come from the
		// wheels. For month index 1 in a leap year, maxDays is 29.
		Calendar calendar = Calendar.getInstance();
		int today = calendar.get(Calendar.DAY_OF_MONTH);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// the year wheel starts at 2000
		calendar.set(Calendar.YEAR, 2000 + year.getCurrentItem());
		calendar.set(Calendar.MONTH, month.getCurrentItem());

		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		// The highlighted index is today's day capped at the month's length, minus one for the
		// zero-based index.
		day.setViewAdapter(new DateNumericAdapter(mActivity, 1, maxDays,
				Math.min(today, maxDays) - 1));
		// The selected day is kept when it fits the new month and is otherwise moved to the last
		// day; day 31 becomes 30 when a 30-day month is chosen.
		int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
		day.setCurrentItem(curDay - 1, true);
	}

	/** * 隐藏菜单 * */
	private void hideCatalogBar() {
		// Dismisses only when the popup is showing; the field is cleared inside the runnable,
		// after dismiss.
		if (pop != null) {
			if (pop.isShowing()) {// 如果是展开的状态，就给他收回去
				mActivity.runOnUiThread(new Runnable() {// 为了确保是在ui主线程中进行的
					public void run() {
						pop.dismiss(); // 收回去。
						pop = null;
					}
				});
			}
		}
	}

	/**
	 *广播
	 * 
	 */
	public class RefreshData extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The first broadcast fetches with the current date and the default thresholds 30 and
			// 60.
			if (isload) {
				getData(date, "30", "60");
				isload = false;
			}
			String keyName = intent.getStringExtra("keyName");
			if (RefreshData.class.getSimpleName().equals(keyName)) {

			} else {

			}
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
			// Colors only the item whose index equals currentValue with opaque blue (ARGB
			// 0xFF0000F0).
			if (currentItem == currentValue) {
				view.setTextColor(0xFF0000F0);
			}
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			// Records the index of the item being built, so configureTextView can compare it with
			// currentValue when it is called for that item.
			currentItem = index;
			return super.getItem(index, cachedView, parent);
		}
	}

	/**
	 * Same highlighting as DateNumericAdapter but over a fixed string array; the month wheel
	 * passes the current zero-based month as the highlighted index.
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
}
