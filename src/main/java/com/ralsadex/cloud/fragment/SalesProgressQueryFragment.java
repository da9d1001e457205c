/*
 * Shows a sales-target progress screen with year and month completion bars, a description and a
 * list of entries that can be drilled into level by level. Every query goes through
 * salesTargetQuery, whose reply is cached in map under its level and passed to refershData, which
 * refills listEntity and the progress views. The constructor starts the first query, so a reply
 * may arrive before onCreateView; it is then shown from the result field. Item clicks request the
 * next lower level or, at level 2, open a details screen; a back click in onClick walks up through
 * the cache without a request. The filter dialog and the wheel popup change the date and
 * targetType that later queries use, and broadcasts on ACTION hand the host's llGoHome clicks back
 * to this fragment.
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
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

public class SalesProgressQueryFragment extends BaseListFragment implements View.OnClickListener{
	String tag =SalesProgressQueryFragment.class.getSimpleName();
	
	/**
	 * Highest currentLevel reported by any reply, so it marks the top of the drill-down; it stays
	 * 0 until the first reply arrives.
	 */
	int level =0;
	TextView year_tv,month_tv,monthTV;
	ProgressBar year_progress,month_progress;
	Button dialogBtn;
	String date;
	/**
	 * Level of the data now shown; a value below level means the user has drilled down and a back
	 * step is possible.
	 */
	int currentLevel;
	private Dialog dialog = null;
	private ResultsLvAdapter ResultsAdapter;
	private List<RmItemEntity> listEntity=new ArrayList<RmItemEntity>();
	ResultManager result ;
	/**
	 * Replies cached by their currentLevel so a back step can redraw a level without a request; a
	 * newer reply for the same level replaces the older one.
	 */
	HashMap<Integer, ResultManager> map = new HashMap<Integer, ResultManager>();
	private RefreshData receiver ;
	/**
	 * True until the first broadcast after registration, which RefreshData swallows.
	 */
	private Boolean isload = true;
	private ScrollView ord_bottom_sv;
	private TextView describeTv;
	private String describe;
	
	/**
	 * onLoadMore only calls onLoad(0) while this is false.
	 */
	private boolean mutLoad = false;
	public static final String ACTION = "com.ralsadex.cloud.client.SalesProgressQueryFragment.refresh";
	public  Activity mActivity;  
	String titleName;
	ProgressDialog baseDialog;
	
	 /**
	  * Builds the dialog, adapter and receiver before any view exists, then queries the current
	  * month with an empty party and level.
	  */
	 public SalesProgressQueryFragment (Activity context,String titleName) {
	        mActivity = context;
	        this.titleName = titleName; 
	    
	    baseDialog = MyDialog.setNormalProgressDialog(mActivity);
		ResultsAdapter = new ResultsLvAdapter(mActivity,listEntity);
		// On a new instance receiver is always null, so the receiver is registered once and skips
		// its first broadcast.
		if(receiver ==null){
			 receiver = new RefreshData();
			 listenForRefresh(mActivity, receiver, ACTION);
			 isload =true;
		}
		
		level = 0;
		getCurrentDate();
		
		salesTargetQuery(date,
						"",
				  	    "",
				  	    targetType);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 // If the base class returns a view, it is reused as is and none of the setup below runs
		 // again.
		 view = super.onCreateView(inflater, container, savedInstanceState);
		 if(view!=null){
			 return view;
		 }
		   mInflater = inflater;
		view =inflater.inflate(R.layout.sales_progress_query_fragment, null);
		listview =(XListView)view.findViewById(R.id.list_view);
		listview.setPullLoadEnable(false);
		listview.setPullRefreshEnable(false);
		listview.setXListViewListener(this);
		listview.setAdapter(ResultsAdapter);
		dialogBtn =(Button)view.findViewById(R.id.dialogBtn);
		dialogBtn.setOnClickListener(this);
		
		year_progress =(ProgressBar)view.findViewById(R.id.year_progress);
		month_progress =(ProgressBar)view.findViewById(R.id.month_progress);
		year_tv =(TextView)view.findViewById(R.id.year_tv);
		month_tv =(TextView)view.findViewById(R.id.month_tv);
		monthTV= (TextView) view.findViewById(R.id.monthTV);
		// A max of 10000 keeps two decimals of a percentage, so 56.78% becomes progress 5678.
		year_progress.setMax(10000);
		month_progress.setMax(10000);
		// The hyphen in date becomes 年; refershData later replaces this label with the sales
		// wording.
		monthTV.setText(date.replace("-", "年")+"月份进度情况");
		ord_bottom_sv = (ScrollView) view.findViewById(R.id.ord_bottom_sv);
		ord_bottom_sv.setVisibility(View.VISIBLE);
		describeTv = (TextView)view.findViewById(R.id.describeTv);
		describeTv.setVisibility(View.VISIBLE);
		describeTv.setText(describe);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				// At level 2 the entry opens in the details screen with the same month and type
				// sales. At any other level the click requests that party's entries one level
				// down, so a click at level 3 sends level "2".
				if(2 == currentLevel){
					Intent intent = new Intent(mActivity,SalesProgressDetailsActivity.class);
					// List positions are offset by one from listEntity, so position-1 maps a click
					// back to its entry.
					intent.putExtra("targetPartyId", listEntity.get(position-1).partyId);
					intent.putExtra("date", date);
					intent.putExtra("type", "sales");
					startActivity(intent);
				}else{
					salesTargetQuery(date,
									listEntity.get(position-1).partyId,
									currentLevel-1+"",
									targetType);
				}
				
				
			}
		});
		// A reply that came before this view existed is shown now.
		if (result != null)
			refershData(result);
		return view;
	}

	@Override
	public void onRefresh() {
		onLoad();
	}


	@Override
	public void onLoadMore() {
		if(!mutLoad){
			onLoad(0);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Linear_above_toHome:
			// Steps back from the cache: with level 3 and currentLevel 1, currentLevel becomes 2
			// and the stored level-2 reply is redrawn. At the top the host menu opens instead, and
			// the icon is reset to the category image.
			if(currentLevel<level){
				currentLevel++;
				refershData(map.get(currentLevel));
			}else{
				currentLevel = level ;
				((MainActivity)mActivity).showMenu();
				((MainActivity)mActivity).categoryIv.setBackgroundResource(R.drawable.cate);
			}
			break;
		case R.id.dialogBtn:
			siftDialog();
			break;
		}
	}
	
	/**
	 * Only the parameter gets "-1" appended (year-month-1). The date field keeps its year-month
	 * form for display and later queries.
	 */
	private void salesTargetQuery(String date,String targetPartyId,String targetLevel,String targetType){
   	 // The progress dialog is dismissed in both the reply and the error callback.
   	 baseDialog.show();
   	 date = date+"-1";
   	 RequestUtils.salesTargetQuery(mActivity, 
   			 						  MyApplication.userId, 
   			 					  	  date, 
   			 					  	  targetPartyId, 
   			 					  	  targetLevel,
   			 					  	  targetType,
   								  new ResponseHandler() {
			
			@Override
			public void onReceive(Object source, String response, Map<String, String> returnInfo) {
				
				baseDialog.dismiss();
				
				// This assigns the fragment field, so onCreateView can show a reply that arrived
				// first.
				result = ResponseUtils.getResultManager(response);
				
				// level only grows, so it stays the highest level seen, while currentLevel follows
				// the level of this reply.
				if(level<result.currentLevel){
					level = result.currentLevel;
				}
				currentLevel = result.currentLevel; 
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
	 * At the top level the category icon is shown. Below it the back icon is shown, and this
	 * fragment takes llGoHome clicks so onClick can step back.
	 */
	private void refershData(ResultManager result){
		if(level==currentLevel){
			((MainActivity)mActivity).categoryIv.setBackgroundResource(R.drawable.cate);
		}else{
			((MainActivity)mActivity).llGoHome.setOnClickListener(this);
			((MainActivity)mActivity).categoryIv.setBackgroundResource(R.drawable.back);
		}
		// listEntity is the list the adapter was built with, so it is refilled in place rather
		// than replaced.
		listEntity.clear();
		listEntity.addAll(result.rmItemList);
		// The constructor's query can answer before onCreateView, which then shows the result.
		if (year_progress == null)
			return;
		
		// The rates are percentage strings. For example, "12.5%" parses to 12.5 and sets progress
		// 1250; the int cast truncates, so 12.345% gives 1234.
		Double yearRate = Double.parseDouble((result.yearACR+"").replace("%", "")) ;
		year_progress.setProgress((int)(yearRate*100));
		month_progress.setProgress((int)(Double.parseDouble((result.monthACR+"").replace("%", ""))*100));
		year_tv.setText(result.yearACR);
		month_tv.setText(result.monthACR);
		monthTV.setText(date.replace("-", "年")+"月份销售情况");
		// Escaped \n sequences in the reply become real line breaks, and the text is kept in
		// describe for a rebuilt view.
		describe = result.descTotal.replace("\\n", "\n");
		describeTv.setText(result.descTotal.replace("\\n", "\n"));
		ResultsAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Static, so the type chosen in the filter dialog is shared by every instance; "1" and "2"
	 * match the two radio buttons.
	 */
	static String targetType = "1";

	/**
	 * Appends a batch; a batch of fewer than 12 entries clears mutLoad and calls onLoad(0).
	 */
	public void addData(List<RmItemEntity> list){
		listEntity.addAll(list);
		ResultsAdapter.notifyDataSetChanged();
		if(list.size()<12){
			mutLoad = false;
			onLoad(0);
		}
	}
	
	/**
	 * Full-screen filter for month and target type. The month button hands this dialog to
	 * DatePicDialog, which hides it while the wheels are shown. Confirm queries the top level with
	 * the chosen values; the cancel text or the back key restores the previous ones.
	 */
	private void siftDialog() {
		dialog = new Dialog(mActivity, R.style.myDialog);
		dialog.setContentView(R.layout.resultmanager_dialog);
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.in_out_dialog_anim);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		window.setGravity(Gravity.CENTER_VERTICAL);
		dialog.show();
		
		RadioGroup radgp = (RadioGroup) dialog.findViewById(R.id.radgp);
		
		final Button beginBtn = (Button) dialog.findViewById(R.id.siftBeginBtn);
		TextView confirmTv = (TextView) dialog.findViewById(R.id.dialogConTv);
		TextView cancelTv = (TextView) dialog.findViewById(R.id.dialogCelTv);
		
			
				beginBtn.setText(date);
			
			
			// Any value other than "1" selects the second button and is stored as "2", so
			// targetType always leaves here as one of the two values.
			if("1".equals(targetType)){
				radgp.check(R.id.radbtn1);
			}else{
				radgp.check(R.id.radbtn2);
				targetType = "2";
			}
		
		// The month and type picked below take effect on confirm; any other close puts back those
		// of the shown data.
		final String shownDate = date, shownType = targetType;
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				date = shownDate;
				targetType = shownType;
			}
		});
		
		// Radio changes write targetType at once; only the cancel listener above undoes them.
		radgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.radbtn1) {
					targetType = "1";
				} else if (checkedId == R.id.radbtn2) {
					targetType = "2";
				}
			}
		});
		
		
			beginBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					
					DatePicDialog(beginBtn, dialog, mActivity);
				}
			});
		
		confirmTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				salesTargetQuery(date,
						"",
				  	    "",
				  	    targetType);
				
				dialog.getWindow().setWindowAnimations(R.style.in_out_dialog_anim);
				// dismiss, unlike cancel, does not run the cancel listener, so the new month and
				// type stay in effect after the query just sent.
				dialog.dismiss();
			}
		});
		cancelTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.getWindow().setWindowAnimations(R.style.in_out_dialog_anim);
				// cancel runs the cancel listener, which puts back the month and type of the shown
				// data.
				dialog.cancel();
			}
		});

	}
	
	/**
	 * Variant built on the contrastsift layout: only the month can be chosen, through
	 * DatePicDialog writing the date field. Confirm just closes the dialog without a query, and
	 * with no restore listener here a chosen month stays.
	 */
	public void siftDialog( final Activity context) {
		final Dialog dialog = new Dialog(context, R.style.myDialog);
		dialog.setContentView(R.layout.contrastsift_dialog);
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.in_out_dialog_anim);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		window.setGravity(Gravity.CENTER_VERTICAL);
		dialog.show();
		TextView confirmTv = (TextView) dialog.findViewById(R.id.dialogConTv);
		final Button beginBtn = (Button) dialog.findViewById(R.id.siftBeginBtn);
		
			beginBtn.setText(date);
		
		beginBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				DatePicDialog(beginBtn, dialog, context);
			}
		});
		confirmTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.getWindow().setWindowAnimations(R.style.in_out_dialog_anim);
				dialog.cancel();
			}
		});

	}
	
	/**
	 * Both parts pass through int, so the month has no zero padding, e.g. month 05 is stored as
	 * "5"; the result is also printed to stdout.
	 */
	public void getCurrentDate(){
    	
    	Date curDate = new Date(System.currentTimeMillis());//获取当前时间         
    	SimpleDateFormat  sdf = new SimpleDateFormat  ("yyyy-MM-dd");
    	String str = sdf.format(curDate);
    	int year = Integer.valueOf(str.split("-")[0]);
    	int month = Integer.valueOf(str.split("-")[1]);
    	date = year+"-"+month;
    	System.out.println("当前日期--date-- "+date);
    }
	
    /**
     * Replaces the given dialog with a full-screen year-month wheel popup; OK writes the date
     * field and the button text, then shows the dialog again.
     */
    public void DatePicDialog(final Button beginBtn,final Dialog dialog,final Activity mActivity){
    	
    	// With its animation cleared, the dialog goes away at once without its exit animation.
    	dialog.getWindow().setWindowAnimations(0);
    	
    	// Uses dismiss rather than cancel so siftDialog's cancel listener does not undo the user's
    	// picks.
    	dialog.dismiss();
    	
    	final LayoutInflater mLay =(LayoutInflater)mActivity.getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View mView = mLay.inflate(R.layout.date_picker_year_month, null);
		
		final WheelView month = (WheelView)mView.findViewById(R.id.month);
		final WheelView year = (WheelView)mView.findViewById(R.id.year);
		final WheelView day = (WheelView)mView.findViewById(R.id.day);
		// The day wheel is hidden; updateDays still fills it, but OK never reads it.
		mView.findViewById(R.id.day).setVisibility(View.GONE);
		
		OnWheelChangedListener listener = new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDays(year, month, day,mActivity);
			}
		};
		
		
		// month
		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH is 0-based, matching the index into months, so index 0 shows as 1. The
		// wheels always start at today's month and year, not at the date field.
		int curMonth = calendar.get(Calendar.MONTH);
		String months[] = new String[] {"1", "2", "3", "4", "5",
				"6", "7", "8", "9", "10", "11", "12"};
		month.setViewAdapter(new DateArrayAdapter(mActivity, months, curMonth));
		month.setCurrentItem(curMonth);
		month.addChangingListener(listener);
		
		// year
		int curYear = calendar.get(Calendar.YEAR);
		// Years run from 2000 to 100 years past the current year, so the item index is the year
		// minus 2000.
		year.setViewAdapter(new DateNumericAdapter(mActivity, 2000, curYear+100, 0));
		year.setCurrentItem(curYear - 2000);
		year.addChangingListener(listener);
		
		
		
		// day

		updateDays(year, month, day,mActivity);
		day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
		
		final PopupWindow pop = new PopupWindow(mView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		Button btnOK = (Button)mView.findViewById(R.id.btnOK);
		
		btnOK.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Indexes map back as year 2000+n and month m+1, and date is rebuilt in the same
				// unpadded year-month form.
				int mYear = year.getCurrentItem() + 2000;
				int mMonth = month.getCurrentItem() + 1;
				
					date = mYear+"-"+mMonth;
					beginBtn.setText(date);
				
				
				System.out.println("选择的日期--》"+date);
				
				// The popup is closed on the UI thread before the filter dialog is shown again.
				if(pop!=null && pop.isShowing()){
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
	  * Rebuilds the day wheel for the chosen month and clamps the current day into it. For
	  * example, when the computed month has 29 days, a current index of 30 (day 31) is moved to
	  * index 28.
	  */
	 public void updateDays(WheelView year, WheelView month, WheelView day,Activity mActivity){
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + year.getCurrentItem());
			calendar.set(Calendar.MONTH, month.getCurrentItem());
			
			int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
			day.setViewAdapter(new DateNumericAdapter(mActivity, 1, maxDays, calendar.get(Calendar.DAY_OF_MONTH) - 1));
			int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
			day.setCurrentItem(curDay - 1, true);
		}
	
	 /**
	  * Numeric wheel adapter that draws every item in 16-size sans-serif text and the item at
	  * index current in the highlight colour.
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
			/**
			 * Stores the index before super.getItem builds the view, so a configureTextView call
			 * made while that view is built compares the right index.
			 */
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
				super(context, items);
				this.currentValue = current;
				setTextSize(16);
			}
			/**
			 * Applies the same highlight rule as DateNumericAdapter, for string items.
			 */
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
	  * Handles ACTION broadcasts. Each broadcast after the first makes this fragment the llGoHome
	  * click handler again, and sets the category icon before any reply or at the top and the back
	  * icon when drilled down.
	  */
	 public class RefreshData extends BroadcastReceiver {
			@Override
			public void onReceive(Context context, Intent intent) {
				if(isload){
					isload = false;
				}else{
					((MainActivity)mActivity).llGoHome.setOnClickListener(SalesProgressQueryFragment.this);
					if(level == 0 || currentLevel >= level){
						((MainActivity)mActivity).categoryIv.setBackgroundResource(R.drawable.cate);
					}else{
						((MainActivity)mActivity).categoryIv.setBackgroundResource(R.drawable.back);
					}
				}
			}
		}
	

}
