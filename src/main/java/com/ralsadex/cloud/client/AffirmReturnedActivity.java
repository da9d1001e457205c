/*
 * Shows a confirmation screen for a return order whose data was put together on an earlier screen.
 * That screen's static BuildReturnedActivity.returnOrder and addItemList fill the order id,
 * comments, item list and three pickers, while totals, customer and return-type details arrive as
 * intent extras. The receiving facility, its address and the pick-up address are each held in a
 * field. Each field is chosen by an init method that refills the shared nameList, and tapping a
 * field opens a dropdown popup over that list. Confirm packs the choices and text fields into a
 * string map and sends it, with the item list, as a new order or as an edit of an existing one. A
 * wheel-based date popup seeded from a "nowDate" extra is also built here.
 */
package com.ralsadex.cloud.client;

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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.cloud.adapter.AbstractSpinerAdapter.IOnItemSelectListener;
import com.ralsadex.cloud.adapter.AddReturnedAdapter;
import com.ralsadex.cloud.bean.BatchOrderItemVo;
import com.ralsadex.cloud.bean.ClientSettleCustomerVo;
import com.ralsadex.cloud.bean.FacilityAddressVo;
import com.ralsadex.cloud.bean.RecFacilityVo;
import com.ralsadex.cloud.bean.ReturnTypeVo;
import com.ralsadex.cloud.bean.TakeAddressVo;
import com.ralsadex.cloud.network.ResponseHandler;
import com.ralsadex.cloud.util.RequestUtils;
import com.ralsadex.cloud.view.SpinerPopWindow;
import com.ralsadex.cloud.widget.wheel.OnWheelChangedListener;
import com.ralsadex.cloud.widget.wheel.WheelView;
import com.ralsadex.cloud.widget.wheel.adapters.ArrayWheelAdapter;
import com.ralsadex.cloud.widget.wheel.adapters.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AffirmReturnedActivity extends BaseActivity implements
		OnClickListener {
	String TAG = "AffirmReplenishActivity";
	Context context;// 显示内容的上下文对象
	private LinearLayout llGoHome;
	private ImageView titleBack;// 返回按钮
	private TextView titleTv;// 标题
	private TextView arConsigneeTv;
	private TextView arAddressTv;
	private EditText customerOrderIdEt;
	private EditText commentsEt;
	private RelativeLayout affRel;
	private ListView arLv;
	private TextView arTotalBottomTv;
	private TextView arCountBottomTv;
	private TextView arAffirmTv;

	/**
	 * Copy of the shared addItemList made in init, used only to back the list adapter; both submit
	 * paths send addItemList itself.
	 */
	private List<BatchOrderItemVo> strList = new ArrayList<BatchOrderItemVo>();// 初始化数据

	/**
	 * Replaced by a new popup each time a dropdown opens, so only the most recently shown one is
	 * referenced.
	 */
	private SpinerPopWindow mSpinerPopWindow;
	/**
	 * Shared by all three pickers: each init method clears it and refills it with maps holding the
	 * bean under "item" and its display name under "value", so its content is whatever the last
	 * init call produced.
	 */
	private ArrayList<Map<String, Object>> nameList = new ArrayList<Map<String, Object>>();

	/**
	 * These stay null until an init finds an entry, and a null in any of the three blocks
	 * submission in onClick.
	 */
	RecFacilityVo recCust = null;
	FacilityAddressVo address = null;
	TakeAddressVo takeAddress = null;
	TextView  takeAddressTv;


	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.affirm_returnet_activity);
		// Keeps the soft keyboard hidden on open, although the layout holds two EditText fields.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		init();
	}

	private void init() {

		llGoHome = (LinearLayout) findViewById(R.id.Linear_above_toHome);
		llGoHome.setOnClickListener(this);
		titleBack = (ImageView) findViewById(R.id.titleBack);
		titleBack.setImageResource(R.drawable.back);
		titleTv = (TextView) findViewById(R.id.titleText);
		titleTv.setText(R.string.affirm_return);
		arConsigneeTv = (TextView) findViewById(R.id.arConsigneeTv);
		arAddressTv = (TextView) findViewById(R.id.arAddressTv);
		takeAddressTv = (TextView) findViewById(R.id.takeAddressTv);
		customerOrderIdEt = (EditText) findViewById(R.id.customerOrderIdEt);
		commentsEt = (EditText) findViewById(R.id.commentsEt);
		affRel = (RelativeLayout) findViewById(R.id.affRel);
		affRel.setVisibility(View.VISIBLE);
		arLv = (ListView) findViewById(R.id.arLv);
		arTotalBottomTv = (TextView) findViewById(R.id.arTotalBottomTv);
		arCountBottomTv = (TextView) findViewById(R.id.arCountBottomTv);
		arAffirmTv = (TextView) findViewById(R.id.arAffirmTv);

		// Requires BuildReturnedActivity.returnOrder to be set before this screen starts; if it is
		// null these calls throw a NullPointerException.
		customerOrderIdEt.setText(BuildReturnedActivity.returnOrder.getCusOrderId());
		commentsEt.setText(BuildReturnedActivity.returnOrder.getComments());
		
		// recFacilityInInIt must run before facilityAddressInIt because addresses are read from
		// recCust; after all three calls nameList holds the pick-up addresses.
		recFacilityInInIt();
		if(recCust!=null){
			arConsigneeTv.setText(recCust.getRecFacilityName()); 
		}

		facilityAddressInIt();
		if(address!=null){
			arAddressTv.setText(address.getFacilityAddressName()); 
		}
		
		takeAddressInIt();
		if(takeAddress!=null){
			takeAddressTv.setText(takeAddress.getTakeAddressName());  

		}
		strList.addAll(BuildReturnedActivity.addItemList);

		AddReturnedAdapter adapter = new AddReturnedAdapter(this, strList);
		arLv.setAdapter(adapter);
		// The total is shown by string concatenation, so a total of 12.5 shows "12.5" and a
		// missing extra shows "0.0".
		arTotalBottomTv.setText(getIntent().getDoubleExtra("bcgTotal", 0d)
				+ "");
		// A missing count extra shows "0".
		arCountBottomTv.setText(getIntent()
				.getIntExtra("count", 0)
				+ "");
		arConsigneeTv.setOnClickListener(this);
		arAddressTv.setOnClickListener(this);
		arAffirmTv.setOnClickListener(this);
		takeAddressTv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Linear_above_toHome:
			finish();
			break;
		case R.id.arConsigneeTv:
			// Rebuilding the list also resets the pick to the flagged or first entry, so the
			// current pick is put back: a popup dismissed without a choice leaves it as shown.
			RecFacilityVo shownCust = recCust;
			recFacilityInInIt();
			recCust = shownCust;
			showSpiner(nameList);
			break;
		case R.id.arAddressTv:
			FacilityAddressVo shownAddress = address;
			facilityAddressInIt();
			address = shownAddress;
			showSpinerAddress(nameList);
			break;
		case R.id.takeAddressTv:
			TakeAddressVo shownTakeAddress = takeAddress;
			takeAddressInIt();
			takeAddress = shownTakeAddress;
			showTakeAddressSpiner(nameList);
			break;
		case R.id.onClickllt:
			DatePicDialog();
			break;
		case R.id.arAffirmTv:
			// Without a receiving facility, its address or a pick-up address the order is not
			// sent, and the user is told so.
			if (recCust == null || address == null || takeAddress == null) {
				Toast.makeText(context, "收货仓库或地址为空，不能开单", Toast.LENGTH_LONG).show();
				break;
			}
			// Disabled so further taps cannot send a second request while one is in flight; both
			// response callbacks enable it again.
			arAffirmTv.setEnabled(false);
			// A missing extra defaults to true, so the screen then creates a new order rather than
			// editing one.
			if (getIntent().getBooleanExtra("isAddOrModify", true)) {
				submitOrder();
			} else {
				modifySubmitOrder();
			}
			break;

		default:
			break;
		}
	}


	/**
	 * Lists the order's pick-up addresses and picks the last one flagged "Y", or the first if none
	 * is flagged. With flags N, Y, N the pick is set at index 0, replaced at index 1 and kept at
	 * index 2. An empty or null list leaves takeAddress unchanged.
	 */
	private void takeAddressInIt() {
		nameList.clear();
		if(BuildReturnedActivity.returnOrder.getTakeAddressList()!=null){
			for (int j = 0; j < BuildReturnedActivity.returnOrder.getTakeAddressList().size(); j++) {
				Map<String, Object> map = new HashMap<String, Object>();
				TakeAddressVo takeAddre = BuildReturnedActivity.returnOrder.getTakeAddressList().get(j);
				map.put("item",takeAddre);
				map.put("value", takeAddre.getTakeAddressName());
				nameList.add(map);
				if("Y".equals(takeAddre.getIsSeltakeAddress())){
					takeAddress = takeAddre;
				}else if(j == 0){
					takeAddress = takeAddre;
				}
			}
		}
	}


	/**
	 * Same selection rule as takeAddressInIt, applied to the order's receiving facilities and
	 * stored in recCust.
	 */
	private void recFacilityInInIt() {
		nameList.clear();
		if(BuildReturnedActivity.returnOrder.getRecFacilityList()!=null){
			for (int j = 0; j < BuildReturnedActivity.returnOrder.getRecFacilityList().size(); j++) {
				Map<String, Object> map = new HashMap<String, Object>();
				RecFacilityVo recFacility = BuildReturnedActivity.returnOrder.getRecFacilityList().get(j);
				map.put("item", recFacility);
				map.put("value", recFacility.getRecFacilityName());
				nameList.add(map);
				if("Y".equals(recFacility.getIsSelFacility())){
					recCust = recFacility;
				}else if(j == 0){
					recCust = recFacility;
				}
			}
		}
	}

	/**
	 * Same selection rule applied to recCust's address list and stored in address. A consignee
	 * with an empty list leaves address as it was.
	 */
	private void facilityAddressInIt() {
		nameList.clear();
		// Addresses belong to the current consignee, so recFacilityInInIt must have set recCust
		// before this runs. Without a consignee there are no addresses.
		if(recCust!=null && recCust.getFacilityAddressList()!=null){
			for (int j = 0; j < recCust.getFacilityAddressList().size(); j++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("item",recCust.getFacilityAddressList().get(j));
				map.put("value", recCust.getFacilityAddressList().get(j).getFacilityAddressName());
				nameList.add(map);
				if("Y".equals(recCust.getFacilityAddressList().get(j).getIsSelFacilityAddress())){
					address = recCust.getFacilityAddressList().get(j);
				}else if(j == 0){
					address = recCust.getFacilityAddressList().get(j);
				}
			}
		}
	}

	/**
	 * The parameter hides the nameList field; onClick passes the field after recFacilityInInIt has
	 * just refilled it, so every "item" is a RecFacilityVo.
	 */
	private void showSpiner(final ArrayList<Map<String, Object>> nameList) {
		mSpinerPopWindow = new SpinerPopWindow(context);
		mSpinerPopWindow.refreshData(nameList, 0);
		mSpinerPopWindow
		.setItemListener(new IOnItemSelectListener() {

			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= nameList.size()) {
					// The cast relies on the list having been built by recFacilityInInIt; a list
					// from another init method would hold a different bean type here.
					Map<String, Object> value = nameList.get(pos);
					recCust = (RecFacilityVo)value.get("item");
					arConsigneeTv.setText(recCust.getRecFacilityName());
					// Switching consignee moves the address to the new consignee's first address
					// so the two stay paired. A consignee with no addresses clears the address,
					// so another consignee's address is not sent with it.
					if(recCust.getFacilityAddressList()!=null && !recCust.getFacilityAddressList().isEmpty()){
						arAddressTv.setText(recCust.getFacilityAddressList().get(0).getFacilityAddressName());
						address = recCust.getFacilityAddressList().get(0);
					} else {
						arAddressTv.setText("");
						address = null;
					}
				}
			}
		});
		// Matches the popup width to the field it drops down from. The field is already laid out
		// when this runs from a click, so the width is not zero.
		mSpinerPopWindow.setWidth(arConsigneeTv.getWidth());// 设置宽度

		mSpinerPopWindow.showAsDropDown(arConsigneeTv);
	}



	/**
	 * Lists only the addresses of recCust as it stood when facilityAddressInIt last ran, which
	 * onClick does just before calling this.
	 */
	private void showSpinerAddress(final ArrayList<Map<String, Object>> nameList) {
		mSpinerPopWindow = new SpinerPopWindow(context);
		mSpinerPopWindow.refreshData(nameList, 0);
		mSpinerPopWindow
		.setItemListener(new IOnItemSelectListener() {

			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= nameList.size()) {
					Map<String, Object> value = nameList.get(pos);
					// Picking an address changes only address; the consignee and pick-up address
					// stay as they are.
					address = (FacilityAddressVo)value.get("item");
					arAddressTv.setText(address.getFacilityAddressName());
				}
			}
		});
		mSpinerPopWindow.setWidth(arAddressTv.getWidth());

		mSpinerPopWindow.showAsDropDown(arAddressTv);
	}

	/**
	 * Fills the popup from the nameList field but reads picks from list. onClick passes nameList,
	 * so both are the same object, refilled by takeAddressInIt.
	 */
	private void showTakeAddressSpiner(final ArrayList<Map<String, Object>> list) {
		mSpinerPopWindow = new SpinerPopWindow(context);
		mSpinerPopWindow.refreshData(nameList, 0);
		mSpinerPopWindow
		.setItemListener(new IOnItemSelectListener() {

			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= list.size()) {
					Map<String, Object> value = list.get(pos);
					takeAddress = (TakeAddressVo)value.get("item");
					takeAddressTv.setText(takeAddress.getTakeAddressName());
				}
			}
		});
		mSpinerPopWindow.setWidth(takeAddressTv.getWidth());
		mSpinerPopWindow.showAsDropDown(takeAddressTv);
	}

	/**
	 * 提交订单
	 */
	public void submitOrder() {
		// baseDialog comes from BaseActivity; it stays shown until one of the response callbacks
		// dismisses it.
		baseDialog.show();
		// The "checkItem" and "returnType" extras are required: if either is missing, the getter
		// calls below throw a NullPointerException.
		ClientSettleCustomerVo client = (ClientSettleCustomerVo)(getIntent().getSerializableExtra("checkItem"));
		ReturnTypeVo returnType = (ReturnTypeVo)(getIntent().getSerializableExtra("returnType"));
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("userId", MyApplication.userId);        //用户ID
		paramMap.put("customerId", getIntent().getStringExtra("customerId"));
		paramMap.put("customerName", getIntent().getStringExtra("customerName"));
		paramMap.put("settelCustomerId", client.getSettlecustomerId());
		paramMap.put("settelCustomerName", client.getSettlecustomerName());
		paramMap.put("returnType", returnType.getReturnType());
		paramMap.put("returnTypeName", returnType.getReturnTypeName());
		// recCust, address and takeAddress are non-null here because onClick checks all three
		// before calling this.
		paramMap.put("recFacility", recCust.getRecFacility());
		paramMap.put("recFacilityName", recCust.getRecFacilityName());
		paramMap.put("facilityAddress", address.getFacilityAddress());
		paramMap.put("facilityAddressName", address.getFacilityAddressName());
		paramMap.put("takeAddress",takeAddress.getTakeAddress());
		paramMap.put("takeAddressName",takeAddress.getTakeAddressName());
		paramMap.put("shipMethod", getIntent().getStringExtra("shipMethod"));
		paramMap.put("returnDate", getIntent().getStringExtra("returnDate"));
		// Concatenating with "" turns the Editable into a String, so an empty field sends an empty
		// value.
		paramMap.put("customerOrderId", customerOrderIdEt.getText()+"");
		paramMap.put("comments", commentsEt.getText()+"");

		// Sends the shared addItemList, not the strList copy shown in the list.
		RequestUtils.submitReturnedOrder(context, paramMap, BuildReturnedActivity.addItemList, 
				new ResponseHandler() {

			@Override
			public void onReceive(Object source, String response,
					Map<String, String> returnInfo) {
				// Success and error both send the refresh broadcast. Only success sets result code 2
				// and finishes; an error keeps the screen open with the entered data.
				baseDialog.dismiss();
				arAffirmTv.setEnabled(true);
				Toast.makeText(context, "订单提交成功！", Toast.LENGTH_SHORT).show();
				// The action string addresses the order query screen's refresh receiver, and the
				// "keyName" extra carries "RefreshData".
				Intent intent = new Intent("com.ralsadex.cloud.client.OrderQueryFragment.refresh");
				intent.putExtra("keyName", "RefreshData");
				sendBroadcast(intent);
				// Result code 2 is set only on success, here and in the edit path.
				setResult(2);
				finish();
			}

			@Override
			public void onError(Object source, Exception e) {
				baseDialog.dismiss();
				arAffirmTv.setEnabled(true);
				Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
				Intent intent = new Intent("com.ralsadex.cloud.client.OrderQueryFragment.refresh");
				intent.putExtra("keyName", "RefreshData");
				sendBroadcast(intent);
			}
		});
	}
	
	/**
	 * 修改退货单
	 */
	public void modifySubmitOrder() {
		// Builds the same parameters as submitOrder, plus the edited order's "orderId", and sends
		// them through submitEditReturnedOrder.
		baseDialog.show();
		ClientSettleCustomerVo client = (ClientSettleCustomerVo)(getIntent().getSerializableExtra("checkItem"));
		ReturnTypeVo returnType = (ReturnTypeVo)(getIntent().getSerializableExtra("returnType"));
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("userId", MyApplication.userId);        //用户ID
		// Only this path sends orderId; a missing extra puts a null value into the map.
		paramMap.put("orderId", getIntent().getStringExtra("orderId"));        //订单ID
		paramMap.put("customerId", getIntent().getStringExtra("customerId"));
		paramMap.put("customerName", getIntent().getStringExtra("customerName"));
		paramMap.put("settelCustomerId", client.getSettlecustomerId());
		paramMap.put("settelCustomerName", client.getSettlecustomerName());
		paramMap.put("returnType", returnType.getReturnType());
		paramMap.put("returnTypeName", returnType.getReturnTypeName());
		paramMap.put("recFacility", recCust.getRecFacility());
		paramMap.put("recFacilityName", recCust.getRecFacilityName());
		paramMap.put("facilityAddress", address.getFacilityAddress());
		paramMap.put("facilityAddressName", address.getFacilityAddressName());
		paramMap.put("takeAddress",takeAddress.getTakeAddress());
		paramMap.put("takeAddressName",takeAddress.getTakeAddressName());
		paramMap.put("shipMethod", getIntent().getStringExtra("shipMethod"));
		paramMap.put("returnDate", getIntent().getStringExtra("returnDate"));
		paramMap.put("customerOrderId", customerOrderIdEt.getText()+"");
		paramMap.put("comments", commentsEt.getText()+"");

		RequestUtils.submitEditReturnedOrder(context, paramMap, BuildReturnedActivity.addItemList, 
				new ResponseHandler() {

			@Override
			public void onReceive(Object source, String response,
					Map<String, String> returnInfo) {
				// Both callbacks behave exactly as in submitOrder: dismiss the dialog, enable the
				// button, toast and broadcast a refresh, and only success sets result 2 and
				// finishes.
				baseDialog.dismiss();
				arAffirmTv.setEnabled(true);
				Toast.makeText(context, "订单提交成功！", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent("com.ralsadex.cloud.client.OrderQueryFragment.refresh");
				intent.putExtra("keyName", "RefreshData");
				sendBroadcast(intent);
				setResult(2);
				finish();
			}

			@Override
			public void onError(Object source, Exception e) {
				baseDialog.dismiss();
				arAffirmTv.setEnabled(true);
				Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
				Intent intent = new Intent("com.ralsadex.cloud.client.OrderQueryFragment.refresh");
				intent.putExtra("keyName", "RefreshData");
				sendBroadcast(intent);
			}
		});
	}

	/**
	 * 时间显示模块
	 */
	private void DatePicDialog() {
		// Builds a full-screen popup with year, month and day wheels from the date_picker layout.
		LayoutInflater inflater = (LayoutInflater) getBaseContext()
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		View mView = inflater.inflate(R.layout.date_picker, null);
		final WheelView month = (WheelView) mView.findViewById(R.id.month);
		final WheelView year = (WheelView) mView.findViewById(R.id.year);
		final WheelView day = (WheelView) mView.findViewById(R.id.day);

		OnWheelChangedListener listener = new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDays(year, month, day);
			}
		};

		// Concatenating with "" turns a missing extra into "null", which has no "-", so no popup
		// is shown.
		String nowDate = getIntent().getStringExtra("nowDate")+"";
		if(nowDate.contains("-")){
			// Expects year, month and day parts at indices 0, 1 and 2. A non-numeric part makes
			// parseInt throw NumberFormatException, and fewer than three parts throw
			// ArrayIndexOutOfBoundsException.
			String[] timeArray = nowDate.split("-");

			System.out.println(" nowDate: " + nowDate);

			int curMonth = Integer.parseInt(timeArray[1]);
			// The month wheel holds a single entry, the month from nowDate, and the year wheel
			// below holds only that year.
			month.setViewAdapter(new DateArrayAdapter(context, new String[]{curMonth+""}, curMonth));
			month.setCurrentItem(curMonth);
			month.addChangingListener(listener);

			int curYear = Integer.parseInt(timeArray[0]);
			year.setViewAdapter(new DateNumericAdapter(context, curYear, curYear, curYear));
			year.setCurrentItem(curYear);
			year.addChangingListener(listener);



			// Fills the day wheel for the chosen month before setting the day, so the day index
			// falls within that month's length.
			updateDays(year, month, day);
			// Wheel items are zero-based, so day 15 is item 14.
			day.setCurrentItem(Integer.parseInt(timeArray[2])-1);

			Button btnOK = (Button) mView.findViewById(R.id.btnOK);
			// The OK button only dismisses the popup; this method does not read the wheel values
			// back.
			final PopupWindow pop = new PopupWindow(mView,
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			btnOK.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					pop.dismiss();
				}
			});
			pop.setTouchable(true);
			pop.setFocusable(true);
			pop.setOutsideTouchable(true);
			pop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		}

	}

	/**
	 * Updates day wheel. Sets max days according to selected month and year
	 */
	void updateDays(WheelView year, WheelView month, WheelView day) {
		// Takes the current year plus the year wheel's index, and the month wheel's index as a
		// zero-based Calendar month. Index 1 is February, and getActualMaximum then gives 28 or
		// 29.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR)
				+ year.getCurrentItem());
		calendar.set(Calendar.MONTH, month.getCurrentItem());

		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		// The day wheel runs from 1 to maxDays, and today's day-of-month minus one is passed as
		// the index to highlight.
		day.setViewAdapter(new DateNumericAdapter(context, 1, maxDays, calendar
				.get(Calendar.DAY_OF_MONTH) - 1));
		// Clamps the selected day to the new month's length. Item 30 (the 31st) in a 30-day month
		// gives min(30, 31) = 30, so item 29 is selected.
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
			super(context, minValue, maxValue);
			// The value is compared with item indices, not with the numbers shown; updateDays
			// passes today's day-of-month minus one.
			this.currentValue = current;
			setTextSize(16);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			if (currentItem == currentValue) {
				// Colours the highlighted item opaque blue; all items are drawn in sans-serif.
				view.setTextColor(0xFF0000F0);
			}
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			// Records the index before delegating, so configureTextView, if called during
			// super.getItem, compares the item being drawn with currentValue.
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
