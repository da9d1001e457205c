/*
 * Shows customers' debts split into three age bands whose day bounds are smallNode and bigNode, as
 * a list plus three proportional bars. The constructor queries with today's date, and each reply
 * refills the shared list and info fields. Once onCreateView has found the views, the reply also
 * writes the band labels and totals and calls createView, which scales the axis and sizes the
 * bars. The filter button opens siftDialog, whose date button swaps the dialog for a wheel date
 * picker in a PopupWindow and reopens the dialog on OK. Confirming the dialog runs a new query,
 * tapping a row with debt opens a details screen, and broadcasts to RefreshData can also query
 * again.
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
import android.util.Log;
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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.cloud.adapter.AccAgeAdapter;
import com.ralsadex.cloud.bean.ClientAccountAgeInfo;
import com.ralsadex.cloud.bean.ClientCustomerDataItem;
import com.ralsadex.cloud.client.AccountAgeDetailsActivity;
import com.ralsadex.cloud.client.MyApplication;
import com.ralsadex.cloud.client.R;
import com.ralsadex.cloud.network.ResponseHandler;
import com.ralsadex.cloud.util.ArithUtil;
import com.ralsadex.cloud.util.MyDialog;
import com.ralsadex.cloud.util.RequestUtils;
import com.ralsadex.cloud.util.ResponseUtils;
import com.ralsadex.cloud.util.UIHelper;
import com.ralsadex.cloud.widget.XListView;
import com.ralsadex.cloud.widget.wheel.OnWheelChangedListener;
import com.ralsadex.cloud.widget.wheel.WheelView;
import com.ralsadex.cloud.widget.wheel.adapters.ArrayWheelAdapter;
import com.ralsadex.cloud.widget.wheel.adapters.NumericWheelAdapter;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class AccountAgeFm extends BaseListFragment  implements OnClickListener,OnItemClickListener{

	String tag = AccountAgeFm.class.getSimpleName();

	public Activity mActivity;
	private AccAgeAdapter accAgeAdt;//客户账龄adapter

	private TextView zeroAbove,
					 thirtyAbove,sixtyAbove,
					 statisticTv1,statisticTv2,statisticTv3;

	private TextView  no2,no3,no4,no5,no6,no7;
	private TextView unitTV;//单位
	private LinearLayout progerssWidth;
	private Button siftBtn;//筛选

	private RefreshData receiver;
	public static final String ACTION = "com.ralsadex.cloud.client.AccountAgeFm.refresh";

	Dialog dialog = null;
	Button dateBtn;
	ProgressDialog baseDialog;

	/**
	 * Backing list handed to accAgeAdt; each reply clears and refills this same object, so the
	 * adapter sees new rows without being rebuilt.
	 */
	private List<ClientCustomerDataItem> list = new ArrayList<ClientCustomerDataItem>();

	/**
	 * Query date as year-month-day with no zero padding; empty until getCurrentDate runs, replaced
	 * by the date button text on confirm, and sent to the details screen.
	 */
	String date ="";
	/**
	 * Band bounds in days: 0 to smallNode, smallNode+1 to bigNode, and above bigNode; they are
	 * sent with each query and changed only by the filter dialog's confirm.
	 */
	int smallNode = 30;
	int bigNode = 60;

	ProgressBar maxBar,midBar,minBar;//进度条

	/**
	 * Makes RefreshData run one query on the first broadcast it receives, after which it is
	 * cleared.
	 */
	private Boolean isload =true;


	/**
	 * Starts the first query while the fragment is being built, before any view exists. The
	 * refresh receiver listens while the fragment is created (listenForRefresh).
	 */
	public AccountAgeFm(Activity activity,String name){

		mActivity = activity;

		baseDialog = MyDialog.setNormalProgressDialog(mActivity);

		accAgeAdt = new AccAgeAdapter(mActivity, list);

		if (receiver == null) {
			receiver = new RefreshData();
			listenForRefresh(mActivity, receiver, ACTION);
		}

		isload =true;

		// Must run before the query, since date is still empty at this point.
		getCurrentDate();
		//第一次
		queryAccountAge(date);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Layout lookups and listeners are set up only when the base class returns no view;
		// otherwise the returned view and the fields found earlier are reused as they are.
		view = super.onCreateView(inflater, container, savedInstanceState);
		if (view == null) {
			mInflater = inflater;
			view = inflater.inflate(R.layout.accountage_frament, null);

			listview = (XListView) view.findViewById(R.id.aaListview);

			siftBtn = (Button) view.findViewById(R.id.dialogBtn);

			maxBar = (ProgressBar) view.findViewById(R.id.maxBar);
			midBar = (ProgressBar) view.findViewById(R.id.midBar);
			minBar = (ProgressBar) view.findViewById(R.id.minBar);

			progerssWidth =(LinearLayout) view.findViewById(R.id.progerssWidth);




			statisticTv1 = (TextView) view.findViewById(R.id.statisticTv1);
			statisticTv2 = (TextView) view.findViewById(R.id.statisticTv2);
			statisticTv3 = (TextView) view.findViewById(R.id.statisticTv3);


			zeroAbove = (TextView) view.findViewById(R.id.zeroAbove);
			thirtyAbove = (TextView) view.findViewById(R.id.thirtyAbove);
			sixtyAbove = (TextView) view.findViewById(R.id.sixtyAbove);
			unitTV = (TextView) view.findViewById(R.id.unitTV);

			no2 = (TextView) view.findViewById(R.id.no2);
			no3 = (TextView) view.findViewById(R.id.no3);
			no4 = (TextView) view.findViewById(R.id.no4);
			no5 = (TextView) view.findViewById(R.id.no5);
			no6 = (TextView) view.findViewById(R.id.no6);
			no7 = (TextView) view.findViewById(R.id.no7);


			// Both pull gestures are off, so all rows come from one query per filter.
			listview.setPullLoadEnable(false);
			listview.setPullRefreshEnable(false);
			listview.setXListViewListener(this);
			listview.setOnItemClickListener(this);
			listview.setDividerHeight(0);
			listview.setAdapter(accAgeAdt);

			siftBtn.setOnClickListener(this);

			// Draws a reply that came before the view; the band labels still show the default
			// nodes the layout holds, as no filter can have changed them yet.
			if (info != null) {
				statisticTv1.setText(info.getMaxSpaceDebt()+"");
				statisticTv2.setText(info.getMidSpaceDebtSum()+"");
				statisticTv3.setText(info.getMinSpaceDebSum()+"");
				createView(mActivity);
			}
		}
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
	 * On message 0 appends list to the adapter; every message, whatever its what value, then ends
	 * with onLoad().
	 */
	private Handler mHandler = new Handler() {
		@Override
		@SuppressLint("ValidFragment")
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				accAgeAdt.appendToList(list);
				break;
			}
			onLoad();
		}
	};

	/**
	 * Last parsed reply, null until the first reply; onCreateView and createView read it, and
	 * createView needs it set.
	 */
	ClientAccountAgeInfo info;
	private PopupWindow pop;

	/**
	 * Shows the progress dialog and sends user id, date and both nodes; on error it only dismisses
	 * the dialog and toasts the message, leaving list, info and the views as they were.
	 */
	private void queryAccountAge(String date) {
		Log.e("fangfa---", "getCustomerList--->");
		baseDialog.show();
		RequestUtils.getAccountAge(mActivity, MyApplication.userId,date,smallNode,bigNode, new ResponseHandler() {
			@Override
			public void onReceive(Object source, String response,Map<String,String> retInfo) {
				baseDialog.dismiss();
				// The list is cleared before parsing, so a reply whose item list is null leaves no
				// rows behind.
				list.clear();
				info = ResponseUtils.parsingAccountAgeInfo(response);
				if (info.getItemList()!=null) {
					list.addAll(info.getItemList());
					// Hands the adapter the bounds this query used, before it redraws.
					accAgeAdt.setNode(smallNode, bigNode);
					accAgeAdt.notifyDataSetChanged();
				}

				// A reply to the constructor's query can come before onCreateView, which then
				// draws info.
				if (zeroAbove == null)
					return;

				// With the default nodes 30 and 60 the labels read 0-30天, 31-60天 and 60天以上.
				zeroAbove.setText("0"+"-"+smallNode+"天");
				thirtyAbove.setText((smallNode+1)+"-"+bigNode+"天");
				sixtyAbove.setText(bigNode+"天以上");

				// These three values are also the ones createView adds to get the chart total.
				statisticTv1.setText(info.getMaxSpaceDebt()+"");
				statisticTv2.setText(info.getMidSpaceDebtSum()+"");
				statisticTv3.setText(info.getMinSpaceDebSum()+"");

				createView(mActivity);
			}
			@Override
			public void onError(Object source, Exception e) {
				baseDialog.dismiss();
				Toast.makeText(mActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	}

	EditText Et1,Et2;
	/**
	 * Builds a new dialog on each call and sizes it through UIHelper.setDialog with the fractions
	 * 0.4 and 0.45.
	 */
	private void siftDialog(){
		dialog = new Dialog(mActivity, R.style.myDialog);
		dialog.setContentView(R.layout.customer_manage_dialog);
		float width = 0.4f;
		float height = 0.45f;
		UIHelper.setDialog(width, height, dialog, mActivity);

		dateBtn = (Button) dialog.findViewById(R.id.dateBtn);
		 Et1 = (EditText) dialog.findViewById(R.id.Et1);
		 Et2 = (EditText) dialog.findViewById(R.id.Et2);

		// Prefilled with the current nodes, and the date button with the current date, so
		// confirming without edits repeats the same query.
		Et1.setText(smallNode+"");
		Et2.setText(bigNode+"");

		smallNode = Integer.parseInt(Et1.getText().toString());
		bigNode = Integer.parseInt(Et2.getText().toString());

		dateBtn.setText(date);
		TextView confirmTv = (TextView) dialog.findViewById(R.id.rrDialogConTv);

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
				// Only when both fields have text are the nodes, date and query updated; otherwise
				// the dialog just closes. Integer.parseInt throws on text that is not an integer.
				if (!"".equals(str1)&&str1!=null
						&&!"".equals(str2)&&str2!=null) {
					smallNode=Integer.parseInt(str1);
					bigNode=Integer.parseInt(str2);
					// date changes only here; the picker writes nothing but the button text.
					date = dateBtn.getText().toString();
					queryAccountAge(date);
				}

				// The closing animation is set just before cancel; DatePicDialog sets 0 instead,
				// so the swap to the picker is not animated.
				dialog.getWindow().setWindowAnimations(R.style.in_out_dialog_anim);
				dialog.cancel();

			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reads the row's item from the tag on its HoldView's customerName view.
		AccAgeAdapter.HoldView v = (AccAgeAdapter.HoldView) view.getTag();
		ClientCustomerDataItem item = (ClientCustomerDataItem) v.customerName.getTag();

		// The oldest band with non-zero debt picks maxDate: max band gives bigNode+30, mid gives
		// bigNode, min gives smallNode. With nodes 30 and 60 and only mid debt, maxDate is 60;
		// rows with no debt in any band open nothing.
		int maxDate = 0;
		boolean hasDebt = true;//判断是否需要取
		//判断信息显示天数
		if (item.getMaxSpaceDebt().doubleValue()!=0) {
			hasDebt =true;
			maxDate = bigNode+30;
		}else if(item.getMidSpaceDebt().doubleValue()!=0){
			hasDebt =true;
			maxDate = bigNode;
		}else if(item.getMinSpaceDebt().doubleValue()!=0){
			hasDebt =true;
			maxDate = smallNode;
		}else{
			hasDebt = false;
		}
		if (hasDebt) {
			Intent intent = new Intent(mActivity,AccountAgeDetailsActivity.class);
			intent.putExtra("custId", item.getCustomerId());
			intent.putExtra("orderDate", date);
			// Sent as a string, like orderDate.
			intent.putExtra("maxDate", maxDate+"");
			startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.dialogBtn://筛选
			siftDialog();
			break;
		}

	}

	/**
	 * Scales the total debt to one leading digit, labels six equal axis steps with the unit, then
	 * sizes the three bars relative to the smallest non-zero band.
	 */
	public void createView(Activity ac){



		BigDecimal counts = info.getMaxSpaceDebt().add(info.getMinSpaceDebSum().add(info.getMidSpaceDebtSum()));//数据总和

		// c stays 0 and d stays 1 unless the total's integer part has four or more digits.
		int c =0;
		Double d = 1d;
		if (counts.toBigInteger().toString().length()>=4) {
			c= counts.toBigInteger().toString().length()-1;
			for (int i = 0; i < c; i++) {
				d=ArithUtil.mul(d,10);
			}
			// Example: a total of 45678 has 5 digits, so c is 4, d is 10000 and counts becomes
			// 4.5678; a total of 999 is left unscaled.
			counts = counts.divide(new BigDecimal(d), 10, BigDecimal.ROUND_HALF_UP);
		}

		// One axis step is a sixth of the scaled total at two decimals: 4.5678 gives 0.76, and the
		// labels run 0.76 times 1 to 6.
		Double no= counts.divide(new BigDecimal("6"), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
		no2.setText(""+no);
		no3.setText(ArithUtil.mul(no.doubleValue(), 2)+"");
		no4.setText(ArithUtil.mul(no.doubleValue(), 3)+"");
		no5.setText(ArithUtil.mul(no.doubleValue(), 4)+"");
		no6.setText(ArithUtil.mul(no.doubleValue(), 5)+"");
		no7.setText(ArithUtil.mul(no.doubleValue(), 6)+"");


		// c is the power of ten removed above, so c=4 means the axis is counted in units of 10^4.
		// c=0 (no scaling) shows 元; above 10 the unit label is left as it was.
		if (c==0) {
			unitTV.setText("单位:元");
		}else if (c==3) {
			unitTV.setText("单位:千元");
		}else if (c==4) {
			unitTV.setText("单位:万元");
		}else if (c==5) {
			unitTV.setText("单位:十万元");
		}else if (c==6) {
			unitTV.setText("单位:百万元");
		}else if (c==7) {
			unitTV.setText("单位:千万元");
		}else if (c==8) {
			unitTV.setText("单位:亿元");
		}else if (c==9) {
			unitTV.setText("单位:十亿元");
		}else if (c==10){
			unitTV.setText("单位:百亿元");
		}

		System.out.println("总和--- "+counts.doubleValue());
		BigDecimal max = null,mid= null,min =null;
		// Each branch divides all three totals by the smallest band so that band becomes 1; if
		// that band is zero the next non-zero band is the divisor, and bands left null become 0
		// below. Example: max 300, mid 200, min 100 gives 3, 2 and 1.
		if (info.getMaxSpaceDebt().doubleValue()>=info.getMinSpaceDebSum().doubleValue()
				&&info.getMidSpaceDebtSum().doubleValue()>=info.getMinSpaceDebSum().doubleValue()) {

			if (info.getMinSpaceDebSum().doubleValue()!=0) {
				max = info.getMaxSpaceDebt().divide(info.getMinSpaceDebSum(), 10, BigDecimal.ROUND_HALF_UP);
				mid = info.getMidSpaceDebtSum().divide(info.getMinSpaceDebSum(), 10, BigDecimal.ROUND_HALF_UP);
				min = info.getMinSpaceDebSum().divide(info.getMinSpaceDebSum(), 10, BigDecimal.ROUND_HALF_UP);
			}else if (info.getMidSpaceDebtSum().doubleValue()!=0) {
				max = info.getMaxSpaceDebt().divide(info.getMidSpaceDebtSum(), 10, BigDecimal.ROUND_HALF_UP);
				mid = info.getMidSpaceDebtSum().divide(info.getMidSpaceDebtSum(), 10, BigDecimal.ROUND_HALF_UP);
			}else if (info.getMaxSpaceDebt().doubleValue()!=0) {
				max = info.getMaxSpaceDebt().divide(info.getMaxSpaceDebt(), 10, BigDecimal.ROUND_HALF_UP);
			}

		}else if (info.getMaxSpaceDebt().doubleValue()>=info.getMidSpaceDebtSum().doubleValue()
				&&info.getMidSpaceDebtSum().doubleValue()<=info.getMinSpaceDebSum().doubleValue()) {

			if (info.getMidSpaceDebtSum().doubleValue()!=0) {
				max = info.getMaxSpaceDebt().divide(info.getMidSpaceDebtSum(), 10, BigDecimal.ROUND_HALF_UP);
				mid = info.getMidSpaceDebtSum().divide(info.getMidSpaceDebtSum(), 10, BigDecimal.ROUND_HALF_UP);
				min = info.getMinSpaceDebSum().divide(info.getMidSpaceDebtSum(), 10, BigDecimal.ROUND_HALF_UP);
			}else if (info.getMinSpaceDebSum().doubleValue()!=0) {
				max = info.getMaxSpaceDebt().divide(info.getMinSpaceDebSum(), 10, BigDecimal.ROUND_HALF_UP);
				min = info.getMinSpaceDebSum().divide(info.getMinSpaceDebSum(), 10, BigDecimal.ROUND_HALF_UP);
			}else if (info.getMaxSpaceDebt().doubleValue()!=0) {
				max = info.getMaxSpaceDebt().divide(info.getMaxSpaceDebt(), 10, BigDecimal.ROUND_HALF_UP);
			}

		}else if (info.getMaxSpaceDebt().doubleValue()<=info.getMidSpaceDebtSum().doubleValue()
				&&info.getMaxSpaceDebt().doubleValue()<=info.getMinSpaceDebSum().doubleValue()) {

			if (info.getMaxSpaceDebt().doubleValue()!=0) {
				max = info.getMaxSpaceDebt().divide(info.getMaxSpaceDebt(), 10, BigDecimal.ROUND_HALF_UP);
				mid = info.getMidSpaceDebtSum().divide(info.getMaxSpaceDebt(), 10, BigDecimal.ROUND_HALF_UP);
				min = info.getMinSpaceDebSum().divide(info.getMaxSpaceDebt(), 10, BigDecimal.ROUND_HALF_UP);
			}else if (info.getMinSpaceDebSum().doubleValue()!=0) {
				mid = info.getMidSpaceDebtSum().divide(info.getMinSpaceDebSum(), 10, BigDecimal.ROUND_HALF_UP);
				min = info.getMinSpaceDebSum().divide(info.getMinSpaceDebSum(), 10, BigDecimal.ROUND_HALF_UP);
			}else if (info.getMidSpaceDebtSum().doubleValue()!=0) {
				mid = info.getMidSpaceDebtSum().divide(info.getMidSpaceDebtSum(), 10, BigDecimal.ROUND_HALF_UP);
			}
		}
		if (max==null) {
			max =new BigDecimal("0");
		}
		if (mid==null) {
			mid =new BigDecimal("0");
		}
		if (min==null) {
			min =new BigDecimal("0");
		}

		// The bars share one maximum, and toBigInteger drops fractions: ratios 2.5, 1.5 and 1 sum
		// to 5 and give bars of 2, 1 and 1 out of 5. With every band at zero, all bars are 0 of 0.
		BigDecimal count  = max.add(mid.add(min));
		maxBar.setMax(count.toBigInteger().intValue());
		maxBar.setProgress(max.toBigInteger().intValue());
		midBar.setMax(count.toBigInteger().intValue());
		midBar.setProgress(mid.toBigInteger().intValue());
		minBar.setMax(count.toBigInteger().intValue());
		minBar.setProgress(min.toBigInteger().intValue());


		System.out.println("max--- "+max.toBigInteger());
		System.out.println("mid--- "+mid.toBigInteger());
		System.out.println("min--- "+min.toBigInteger());
		System.out.println("总和--- "+count.toBigInteger());

	}


	/**
	 * Queries with the current date and nodes on the first broadcast, and again on each broadcast
	 * whose keyName extra is RefreshData.
	 */
	public class RefreshData extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (isload) {
				queryAccountAge(date);
				isload =false;
			}
			if ("RefreshData".equals(intent.getStringExtra("keyName"))) {
				queryAccountAge(date);
			}
		}

	}


	/**
	 * Rebuilds the date without leading zeros, so a month of "03" becomes "3". This matches the
	 * format the date picker writes on the date button.
	 */
	private void getCurrentDate() {
		Date curDate = new Date(System.currentTimeMillis());

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		String date = sdf.format(curDate);

		int year = Integer.valueOf(date.split("-")[0]);
		int month = Integer.valueOf(date.split("-")[1]);
		int day = Integer.valueOf(date.split("-")[2]);

		// Writes the field; the local date above shadows it inside this method.
		this.date = year + "-" + month+"-"+day;

		System.out.println("当前日期--date-- " + this.date);
	}

	private void DatePicDialog() {


		// The filter dialog is only hidden while the picker shows; OK shows the same dialog again,
		// keeping the node values typed into it.
		dialog.getWindow().setWindowAnimations(0);
		dialog.dismiss();

		LayoutInflater layoutInflater = (LayoutInflater) mActivity
				.getBaseContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
		final View mView = layoutInflater.inflate(R.layout.date_picker_year_month, null);

		final WheelView month = (WheelView) mView.findViewById(R.id.month);
		final WheelView year = (WheelView) mView.findViewById(R.id.year);
		final WheelView day = (WheelView) mView.findViewById(R.id.day);
		mView.findViewById(R.id.day).setVisibility(View.VISIBLE);

		// Any year or month change rebuilds the day wheel so it offers that month's number of
		// days.
		OnWheelChangedListener listener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {

				updateDays(year, month, day);
			}
		};

		// month
		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH counts from 0, matching the index into months; OK adds 1 back.
		int curMonth = calendar.get(Calendar.MONTH);
		String months[] = new String[] { "1", "2", "3", "4", "5", "6", "7",
				"8", "9", "10", "11", "12" };
		month.setViewAdapter(new DateArrayAdapter(mActivity, months, curMonth));
		month.setCurrentItem(curMonth);
		month.addChangingListener(listener);

		// year
		int curYear = calendar.get(Calendar.YEAR);
		// Year index is year minus 2000, the same offset updateDays and the OK handler use.
		year.setViewAdapter(new DateNumericAdapter(mActivity, 2000, curYear + 100,
				0));
		year.setCurrentItem(curYear - 2000);
		year.addChangingListener(listener);

		// day
		updateDays(year, month, day);
		// Together with the month and year positions above, this starts the picker at today.
		day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);

		Button btnOK = (Button) mView.findViewById(R.id.btnOK);
		btnOK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				// Turns wheel indices back into numbers: month index 5 and day index 2 give 6 and
				// 3, written unpadded as in getCurrentDate.
				int mYear = year.getCurrentItem() + 2000;
				int mMonth = month.getCurrentItem() + 1;
				int mDay = day.getCurrentItem() + 1;
				String picked = mYear + "-" + mMonth + "-" + mDay;


				dateBtn.setText(picked);
				System.out.println("选择的日期--》" + picked);

				// Closes the picker, then shows the filter dialog again with the picked date on
				// its button.
				hideCatalogBar();

				dialog.show();

			}
		});

		// Full-screen focusable popup placed over the activity's decor view.
		pop = new PopupWindow(mView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		pop.setTouchable(true);
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

	}


	/**
	 * Updates day wheel. Sets max days according to selected month and year
	 */
	void updateDays(WheelView year, WheelView month, WheelView day) {
		// Day is set to 1 before year and month, so a today of 31 cannot push a shorter month such
		// as February into March before getActualMaximum runs.
		Calendar calendar = Calendar.getInstance();
		int today = calendar.get(Calendar.DAY_OF_MONTH);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// the year wheel starts at 2000
		calendar.set(Calendar.YEAR, 2000 + year.getCurrentItem());
		calendar.set(Calendar.MONTH, month.getCurrentItem());

		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		// Highlights today's day, clamped to the month's length.
		day.setViewAdapter(new DateNumericAdapter(mActivity, 1, maxDays,
				Math.min(today, maxDays) - 1));
		// Keeps the selected day unless the month is shorter: day 31 becomes 30 when April is
		// chosen.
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
		public DateNumericAdapter(Context context, int minValue, int maxValue,
				int current) {
			// current is the wheel index to highlight; getItem records the index it builds just
			// before delegating, and configureTextView compares the two when it runs during that
			// call.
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
			// Same highlighting scheme as DateNumericAdapter, for wheels of text items such as the
			// months.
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

	// 关闭pop
	private void hideCatalogBar() {

		// Dismisses only a showing popup, posting the dismiss and the clearing of pop to the UI
		// thread.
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

}
