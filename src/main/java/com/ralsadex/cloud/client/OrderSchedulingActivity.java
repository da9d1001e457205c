/*
 * Shows logistics for one order, identified by the orderId in the launching intent's extras. A
 * single response is parsed twice: once into detail records for the header and once into logistics
 * items for the list. logisticsList is static and is the same object the adapter holds, so init
 * and each response clear it and refill it in place. After parsing, a toast reports which of the
 * two parts came back. The first detail record, if any, fills the header text views.
 */
package com.ralsadex.cloud.client;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.cloud.adapter.OrderSchedulingAdapter;
import com.ralsadex.cloud.bean.InventoryItem;
import com.ralsadex.cloud.bean.InventoryItemDetail;
import com.ralsadex.cloud.network.ResponseHandler;
import com.ralsadex.cloud.util.RequestUtils;
import com.ralsadex.cloud.util.ResponseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderSchedulingActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

	private ImageView drBackBtn;
	private TextView titleText;
	String tag = "DelayReportActivity";
	private LinearLayout llGoHome;
	private ListView drLv;
	List<InventoryItemDetail> orderList = new ArrayList<InventoryItemDetail>();
	/**
	 * Static, so every instance shares it and other classes can reach it. Because the adapter
	 * wraps this object, it must be changed with clear and addAll, never reassigned.
	 */
	public  static List<InventoryItem> logisticsList = new ArrayList<InventoryItem>();
	private OrderSchedulingAdapter drAdapter;
	/**
	 * Header fields, filled only by setPara2TextView.
	 */
	public TextView supplierNameTv,//承运商
	 numberTv,//台数
	 driverTv,//司机
	 deliveryDateTv,//发车
	 driverTelTv,//电话
	 planDateTv //计划到达

	;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_new_scheduling_activity);
		init();
		// The launching intent must carry extras; getExtras() returns null when there are none.
		getList(this.getIntent().getExtras().getString("orderId"));

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@SuppressWarnings("unchecked")
	private void init() {
		drBackBtn = (ImageView) findViewById(R.id.titleBack);
		drBackBtn.setImageResource(R.drawable.back);

		titleText = (TextView) findViewById(R.id.titleText);

		titleText.setText("物流详情");
		llGoHome = (LinearLayout) findViewById(R.id.Linear_above_toHome);
		drLv = (ListView) findViewById(R.id.newOrderLv);
		supplierNameTv = (TextView) findViewById(R.id.supplierNameTv);//承运商
		numberTv = (TextView) findViewById(R.id.numberTv);
		driverTv = (TextView) findViewById(R.id.driverTv);
		deliveryDateTv = (TextView) findViewById(R.id.deliveryDateTv);
		driverTelTv = (TextView) findViewById(R.id.driverTelTv);
		planDateTv = (TextView) findViewById(R.id.planDateTv);
		
		
		drAdapter = new OrderSchedulingAdapter(OrderSchedulingActivity.this, logisticsList);
		drLv.setAdapter(drAdapter);
		llGoHome.setOnClickListener(this);

		// Clearing here stops entries left in the static list by an earlier instance from showing
		// before the response arrives.
		orderList.clear();
		logisticsList.clear();
		drAdapter.notifyDataSetChanged();
	}

	private void test() {
		logisticsList.clear();
		for (int i = 0; i < 4; i++) {
			InventoryItem inventoryItem = new InventoryItem();
			inventoryItem.setDispatchDate("dispatchDate_OrderSA");
			inventoryItem.setDispatchNum("setDispatchNum_OrderSA");
			inventoryItem.setDispatchSupplier("dispatchSupplier_OrderSA");
			inventoryItem.setPlanDate("planDate_OrderSA");
			ArrayList<InventoryItemDetail> iidList = new ArrayList<InventoryItemDetail>();
			InventoryItemDetail inventoryItemDetail = new InventoryItemDetail();
			inventoryItemDetail.setArriveDate("arriveDate_OrderSA");
			inventoryItemDetail.setCarDate("carDate_OrderSA");
			inventoryItemDetail.setCarProductNum("carProductNum_OrderSA");
			inventoryItemDetail.setCarSupplier("carSupplier_OrderSA");
			inventoryItemDetail.setDriverName("driverName_OrderSA");
			inventoryItemDetail.setTel("12345678910");
			iidList.add(inventoryItemDetail);
			logisticsList.add(inventoryItem);

		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.Linear_above_toHome:

			this.finish();
			break;

		}
	}
	
	/*
	 * 物流信息
	 * */
	private void getList(String orderId) {
		baseDialog.show();
		// The user id comes from MyApplication.userId, not from the intent.
		RequestUtils.queryLookLogisticsList(this,
				MyApplication.userId,
				orderId,

				new ResponseHandler() {
					@Override
					public void onReceive(Object source, String result,
							Map<String, String> ext) {
						baseDialog.dismiss();
						// If parsing throws before a message is chosen, text stays empty and the
						// finally block shows no toast.
						String text = "";
						orderList.clear();
						logisticsList.clear();
						try {
							List<InventoryItemDetail> details = ResponseUtils
									.parsingLookLogistics(result);
							List<InventoryItem> logistics = ResponseUtils
									.parsingLogisticsList(result);

							// A null result from either parser leaves its list empty rather than
							// failing.
							if (details != null) orderList.addAll(details);
							if (logistics != null) logisticsList.addAll(logistics);
							drAdapter.notifyDataSetChanged();
							

							// Each null/non-null pair has its own message. For example, details
							// null with logistics present gives "暂无承运商信息", meaning there is no
							// carrier info.
							if (details != null && logistics != null) {
								text = "物流信息加载成功";
							} else if (details == null && logistics != null) {
								text = "暂无承运商信息";

							} else if (details != null && logistics == null) {
								text = "暂无物流轨迹信息";
							} else {
								text = "暂无物流详情信息";
							}
							
							// Only the first detail is shown; setPara2TextView does nothing when
							// orderList is empty.
							setPara2TextView(0);
						} catch (Exception e) {
							// Exceptions are only printed, so a list filled before the failure
							// stays on screen.
							System.out.println("物流相关问题报错--------" + e);
						} finally {
							if (text != "") {
								Toast.makeText(OrderSchedulingActivity.this,
										text, Toast.LENGTH_SHORT).show();
							}
						}
					}

					@Override
					public void onError(Object source, Exception e) {
						baseDialog.dismiss();
						Toast.makeText(OrderSchedulingActivity.this,
								e.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});

	}
	
	/**
	 * 设置参数到TextView
	 *@param position
	 *要显示的InventoryItemDetail的位置
	 */
	private void setPara2TextView(int position){
		// The position must be a valid index into orderList; this class only passes 0.
		if (!orderList.isEmpty()) 
		{
			InventoryItemDetail itemDetail = orderList.get(position);
			this.supplierNameTv.setText("承运商："+itemDetail.getCarSupplier());
			this.numberTv.setText("台  数："+itemDetail.getCarProductNum());
			this.driverTv.setText("司  机："+itemDetail.getDriverName());
			this.deliveryDateTv.setText("发  车："+itemDetail.getCarDate());
			// Unlike the other fields, the phone number is shown without a label prefix.
			this.driverTelTv.setText(itemDetail.getTel());
			this.planDateTv.setText("预计运抵："+itemDetail.getArriveDate());
		}

	}
}
