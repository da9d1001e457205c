/*
 * Shows one bulk application's detail and turns the quantities entered per product into a
 * submitted order. onCreate reads the intent extras, then fetches the detail. That response fills
 * four picker lists (warehouse, order type, receiving party, address), preselecting the first or
 * default entry in each, and fills the product rows shown by the adapter. Picking a warehouse
 * reloads the product rows and picking a party reloads the address list, each through its own
 * request. The create button checks every row against applied, used and inventory quantities,
 * builds the submission from the current selections and text fields, and sends it.
 */
package com.ralsadex.cloud.client;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.cloud.adapter.AbstractSpinerAdapter;
import com.ralsadex.cloud.adapter.BigCaseDetailAdapter;
import com.ralsadex.cloud.bean.AddressEntity;
import com.ralsadex.cloud.bean.BatchOrderItemVo;
import com.ralsadex.cloud.bean.BigCaseDetailEntity;
import com.ralsadex.cloud.bean.ProductVoList;
import com.ralsadex.cloud.bean.RecCustomerAddressEntity;
import com.ralsadex.cloud.bean.RecFacilityVo;
import com.ralsadex.cloud.bean.RecPartyVo;
import com.ralsadex.cloud.bean.ReturnTypeVo;
import com.ralsadex.cloud.bean.SubmitProjectEntity;
import com.ralsadex.cloud.network.ResponseHandler;
import com.ralsadex.cloud.util.RequestUtils;
import com.ralsadex.cloud.util.ResponseUtils;
import com.ralsadex.cloud.view.Mydialog;
import com.ralsadex.cloud.view.SpinerPopWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for the back area, the four picker fields and the create button; each
 * view is routed by its id in onClick.
 */
public class BigCaseDetailActivity extends BaseActivity implements View.OnClickListener{
	
	private Context context;
	private ListView bcgLv;
	private ImageView titleBack;
	private TextView titleTv;
	private TextView customerTv;
	private TextView receivePartyTv;
	private TextView receiveAddressTv;
	private TextView facilityIdTv;
	private TextView orderTypeTv;
	private EditText billInfoEt;
	private EditText commentsEt;
	private Button createOrderBtn;
	/**
	 * Rows backing detailAdapter. The adapter is built on this same list instance, so the list is
	 * cleared and refilled in place, followed by notifyDataSetChanged, rather than being replaced.
	 */
	private List<BatchOrderItemVo> itemVoList = new ArrayList<BatchOrderItemVo>();
	private BigCaseDetailAdapter detailAdapter;
	/**
	 * A new popup is created on every picker tap; this field only holds the most recent one.
	 */
	private SpinerPopWindow mSpinerPopWindow;
	private String applyId;
	private String customer;
	/**
	 * Kept as the raw intent string; initData parses it as an integer to decide whether the create
	 * button stays enabled.
	 */
	private String validDate;
	/**
	 * Starts as the intent extra and is overwritten whenever a receiving party is preselected or
	 * picked. The current value is sent with the detail, product and address requests and becomes
	 * defaultReceivePartyId in the submission.
	 */
	private String partyId;
	private String facilityId;
	private LinearLayout llGoHome;
	/**
	 * Every picker list uses the same row shape: "item" holds the bean and "value" holds the label
	 * text. The selection listeners cast "item" back to the bean type.
	 */
	private ArrayList<Map<String, Object>> facilityList = new ArrayList<Map<String,Object>>();
	
	private ArrayList<Map<String, Object>> receiveAddressList = new ArrayList<Map<String,Object>>();
	private ArrayList<Map<String, Object>> subOrderType = new ArrayList<Map<String, Object>>();
	private ArrayList<Map<String, Object>> receivePartyList = new ArrayList<Map<String,Object>>();
	private ReturnTypeVo subOrderTypeItme = new ReturnTypeVo();
	private RecCustomerAddressEntity receiveAddressItem = new RecCustomerAddressEntity();
	private RecFacilityVo facilityItem = new RecFacilityVo();
	private RecPartyVo receivePartyItem = new RecPartyVo();
	private String customerId;
	private BigCaseDetailEntity bigCaseDetail;
	private String AddressId;
	/**
	 * Filled by createOrder with the rows to submit, then handed to the success dialog, so it
	 * reflects the last submission attempt.
	 */
	private List<ProductVoList> productList = new ArrayList<ProductVoList>();
	private String orderTypeId;
	private String orderTypeName;
	int nonum = 0;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bigcasedetail_activity); 
		context = this;
		// initView must run first, because initData writes into titleTv, customerTv and
		// createOrderBtn, which initView looks up.
		initView();
		initData();
		// Runs after initData because the request uses the applyId, partyId and customerId read
		// from the intent.
		getBigCaseDetailEntity();
	}




	private void initData() {
		applyId = this.getIntent().getStringExtra("applyId");
		partyId = this.getIntent().getStringExtra("partyId");
		customer = this.getIntent().getStringExtra("customer");
		customerId = this.getIntent().getStringExtra("customerId");
		validDate = this.getIntent().getStringExtra("validDate");

		titleTv.setText(applyId);
		customerTv.setText(customer);
		
		// validDate must be an integer string. For example, "-1" greys the button and makes it
		// unclickable, while "0" or "5" leave it enabled.
		if(Integer.parseInt(validDate) < 0){
			createOrderBtn.setBackgroundResource(R.drawable.grey_round_bg);
			createOrderBtn.setClickable(false);
		}
	}




	private void initView() {
		llGoHome = (LinearLayout) this.findViewById(R.id.Linear_above_toHome);
		titleBack = (ImageView) this.findViewById(R.id.titleBack);
		titleBack.setImageResource(R.drawable.back);

		titleTv = (TextView) this.findViewById(R.id.titleText);
		customerTv = (TextView) this.findViewById(R.id.customerTv);
		facilityIdTv = (TextView) this.findViewById(R.id.facilityIdTv);
		orderTypeTv = (TextView) this.findViewById(R.id.orderTypeTv);
		receivePartyTv = (TextView) this.findViewById(R.id.receivePartyTv);
		receiveAddressTv = (TextView) this.findViewById(R.id.receiveAddressTv);
		billInfoEt = (EditText) this.findViewById(R.id.billInfoEt);
		commentsEt = (EditText) this.findViewById(R.id.commentsEt);
		
		bcgLv = (ListView) this.findViewById(R.id.bcgLv);
		createOrderBtn = (Button) this.findViewById(R.id.createOrderBtn);
		
		llGoHome.setOnClickListener(this);
		facilityIdTv.setOnClickListener(this);
		orderTypeTv.setOnClickListener(this);
		receivePartyTv.setOnClickListener(this);
		receiveAddressTv.setOnClickListener(this);
		createOrderBtn.setOnClickListener(this);
		
		// The adapter keeps this itemVoList instance, so later changes to the list only need a
		// notifyDataSetChanged call.
		detailAdapter = new BigCaseDetailAdapter(context, itemVoList);
		bcgLv.setAdapter(detailAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Linear_above_toHome:
			finish();
			break;
		case R.id.facilityIdTv:
			showFacilitySpiner();
			break;
		case R.id.orderTypeTv:
			showOrderTypeSpiner();
			break;
		case R.id.receivePartyTv:
			showRecPartySpiner();
			// Makes the address field clickable once the party picker has been opened.
			receiveAddressTv.setClickable(true);
			break;
		case R.id.receiveAddressTv:
			showRecAddressSpiner();
			break;
		case R.id.createOrderBtn:
			createOrder();
			break;
		default:
			break;
		}
	}

	/**
	 * Replaces productList with five identical rows, each with the literal product name and a
	 * quantity of "500".
	 */
	private void initAdapter() {
		productList.clear();
		for(int i = 0; i < 5; i++){
			ProductVoList p = new ProductVoList();
			p.productName = "彩电-32寸-L32F1681B";
			p.quantity = "500";
			productList.add(p);
		}
	}
	
	private void createOrder(){
		// Starts from an empty list so rows from an earlier, rejected attempt are not submitted
		// again.
		productList.clear();
		
    	for(int i =0; i < itemVoList.size() ; i++){
    		// The entered quantity is read through the adapter at the same index. A null value
    		// becomes "" and counts as 0 in the checks.
    		String quantity = ((BatchOrderItemVo) detailAdapter.getItem(i)).getQuantity();
    		
    		if(quantity == null){
    			quantity = "";
    		}
    		
    		// The used and applied quantities are parsed as ints after trimming. Inventory is
    		// parsed as a float, so fractional stock still compares correctly with the entered
    		// amount.
    		int userQuantity = Integer.parseInt(itemVoList.get(i).userQuantity.trim());
    		int applyQuantity = Integer.parseInt(itemVoList.get(i).applyQuantity.trim());
    		float inventoryQuantity = Float.parseFloat(itemVoList.get(i).inventoryQuantity.trim());
    		
    		int currentQuantity = 0;
    		
    		if(quantity.equals("")){
    			currentQuantity = 0;
    		}else{
    			currentQuantity = Integer.parseInt(quantity.trim());
    		}
    		
    		// For return orders a row passes only when something has been used and the entry does
    		// not exceed it. For example, with 10 used, entering 12 shows the return toast and
    		// stops. A row with 0 used is rejected even if nothing was entered.
    		if(orderTypeId.equals("SALES_RETURN_PROJECT")){
    			if(userQuantity <= 0 || currentQuantity > userQuantity){
    				Toast.makeText(context, itemVoList.get(i).getProductName() + " 退货数量不符合要求，不能生成退货单", Toast.LENGTH_SHORT).show();
    				return;
    			}else{
    				ProductVoList product = new ProductVoList();
    				product.productId = itemVoList.get(i).getProductId();
    				product.productName = itemVoList.get(i).getProductName();
    				product.quantity = quantity;
    				
    				// Empty entries pass the checks but are left out of the submission.
    				if(!product.quantity.equals("")){
    					productList.add(product);
    				}
    			}
    		}else if(currentQuantity <= inventoryQuantity && currentQuantity <= (applyQuantity - userQuantity)){
    			ProductVoList product = new ProductVoList();
				product.productId = itemVoList.get(i).getProductId();
				product.productName = itemVoList.get(i).getProductName();
				product.quantity = quantity;
				
				if(!product.quantity.equals("")){
					productList.add(product);
				}
        	}else if(inventoryQuantity == 0 || currentQuantity > inventoryQuantity){
        			Toast.makeText(context, itemVoList.get(i).getProductName() + " 库存不足，不能生成订单", Toast.LENGTH_SHORT).show();
        			return;
        	}else{
        			Toast.makeText(context, itemVoList.get(i).getProductName() + " 开单数量不符合要求，不能生成订单", Toast.LENGTH_LONG).show();
        			return;
        	}
    	}
    	
    	// Any failing row returns before this point, so a request is only sent once every row has
    	// passed.
    	SubmitProjectEntity submitProjoct = new SubmitProjectEntity();
    	submitProjoct.applyId = applyId;
    	// The customer field carries customerId, not the display name shown in customerTv.
    	submitProjoct.customer = customerId;
    	submitProjoct.facilityId = facilityId;
    	
    	// Both ids come from the current picker selections, which were preselected by infoData or
    	// getAddress or chosen by the user.
    	submitProjoct.defaultReceiveAddressId = AddressId;
    	submitProjoct.defaultReceivePartyId = partyId;
    	submitProjoct.orderTypeId = orderTypeId;
    	
    	submitProjoct.productVoList = productList;
    	submitProjoct.billInfo = billInfoEt.getText().toString().trim();
    	submitProjoct.comments = commentsEt.getText().toString().trim();
    	
    	submitOrder(submitProjoct);
	}
	
	private void getBigCaseDetailEntity() {
		// The progress dialog is dismissed in both callbacks, including when parsing yields null.
		baseDialog.show();
		RequestUtils.getBigCaseDetailEntity(this, MyApplication.userId, applyId, partyId, customerId,
				new ResponseHandler() {

					@Override
					public void onReceive(Object source, String response, Map<String, String> returnInfo) {
						baseDialog.dismiss();
						Log.i("BigCaseDetailEntity", "-------------------->"+response);
						bigCaseDetail = ResponseUtils.getBigCaseDetailEntity(response);
						// If parsing fails, the dialog closes and all lists and fields keep their
						// previous contents.
						if(bigCaseDetail == null)return;
						infoData();
					}

					@Override
					public void onError(Object source, Exception e) {
						baseDialog.dismiss();
						Toast.makeText(BigCaseDetailActivity.this, e.toString(), Toast.LENGTH_LONG).show();
					}
				});
		
	}

	//订单类型
	private void showOrderTypeSpiner() {
		mSpinerPopWindow = new SpinerPopWindow(context);
		mSpinerPopWindow.refreshData(subOrderType, 0);
		mSpinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener(){
			@Override
			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= subOrderType.size()) {
					Map<String, Object> value = subOrderType.get(pos);
					// Copies the chosen bean into the fields that createOrder submits and that the
					// success dialog shows (orderTypeName).
					subOrderTypeItme = (ReturnTypeVo) value.get("item");
					orderTypeTv.setText(subOrderTypeItme.description);
					orderTypeId = subOrderTypeItme.orderTypeId;
					orderTypeName = subOrderTypeItme.description;
				}
				
			}
			
		});
		mSpinerPopWindow.setWidth(orderTypeTv.getWidth());
		mSpinerPopWindow.showAsDropDown(orderTypeTv);
	}
	
	//收货方
	private void showRecPartySpiner() {
		mSpinerPopWindow = new SpinerPopWindow(context);
		mSpinerPopWindow.refreshData(receivePartyList, 0);
		mSpinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener(){
			@Override
			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= receivePartyList.size()) {
					Map<String, Object> value = receivePartyList.get(pos);
					receivePartyItem = (RecPartyVo) value.get("item");
					receivePartyTv.setText(receivePartyItem.groupName);
					partyId = receivePartyItem.partyId;
				}
				// Reloads the address list for the party now held in partyId.
				getAddress();//改变收货方调用收货地址接口
			}
			
		});
		mSpinerPopWindow.setWidth(receivePartyTv.getWidth());
		mSpinerPopWindow.showAsDropDown(receivePartyTv);
	}
	
	//接收地址
	private void showRecAddressSpiner() {
		mSpinerPopWindow = new SpinerPopWindow(context);
		mSpinerPopWindow.refreshData(receiveAddressList, 0);
		mSpinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener(){
			@Override
			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= receiveAddressList.size()) {
					Map<String, Object> value = receiveAddressList.get(pos);
					receiveAddressItem = (RecCustomerAddressEntity) value.get("item");
					receiveAddressTv.setText(receiveAddressItem.detailAddress);
					// AddressId is sent as defaultReceiveAddressId when the order is created.
					AddressId = receiveAddressItem.addressId;
				}
			}
			
		});
		mSpinerPopWindow.setWidth(receiveAddressTv.getWidth());
		mSpinerPopWindow.showAsDropDown(receiveAddressTv);
	}
	
	private void showFacilitySpiner() {
		mSpinerPopWindow = new SpinerPopWindow(context);
		mSpinerPopWindow.refreshData(facilityList, 0);
		mSpinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener(){
			@Override
			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= facilityList.size()) {
					Map<String, Object> value = facilityList.get(pos);
					facilityItem = (RecFacilityVo) value.get("item");
					facilityIdTv.setText(facilityItem.facilityName);
					facilityId = facilityItem.facilityId;
				}
				// Product supply depends on the warehouse, so the rows are fetched again for the
				// new facilityId.
				uadateItemVoList();
			}
			
		});
		mSpinerPopWindow.setWidth(facilityIdTv.getWidth());
		mSpinerPopWindow.showAsDropDown(facilityIdTv);
	}

	/**
	 * Rebuilds every picker list from the fetched detail and sets each field's initial selection.
	 * Warehouse and order type always take the first entry; party and address prefer the server
	 * default and fall back to the first entry.
	 */
	private void infoData() {
		//仓库
		facilityList.clear();
		if(bigCaseDetail.facilityList != null){
			for(int j = 0; j < bigCaseDetail.facilityList.size(); j++){
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("item", bigCaseDetail.facilityList.get(j));
				map.put("value", bigCaseDetail.facilityList.get(j).facilityName);
				facilityList.add(map);
				if(j == 0){
					 facilityItem = bigCaseDetail.facilityList.get(j);
					 facilityIdTv.setText(facilityItem.facilityName);
					 facilityId = facilityItem.facilityId;
				}
			}
		}
		
		//订单类型
		subOrderType.clear();
		if(bigCaseDetail.orderTypeList != null){
			for(int j = 0 ; j < bigCaseDetail.orderTypeList.size(); j++){
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("item", bigCaseDetail.orderTypeList.get(j));
				map.put("value", bigCaseDetail.orderTypeList.get(j).description);
				subOrderType.add(map);
				Log.i("orderTypeId", "--------------->"+bigCaseDetail.orderTypeList.get(j).orderTypeId);
				if(j == 0){
					subOrderTypeItme = bigCaseDetail.orderTypeList.get(j);
					// orderTypeId is used by createOrder to choose between the return checks and
					// the normal checks.
					orderTypeTv.setText(subOrderTypeItme.description);
					orderTypeId = subOrderTypeItme.orderTypeId;
					orderTypeName = subOrderTypeItme.description;
				}
			}
		}
		
		//收货方
		receivePartyList.clear();
		if(bigCaseDetail.receivePartyList != null){
			for(int j = 0; j <bigCaseDetail.receivePartyList.size(); j++){
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("item", bigCaseDetail.receivePartyList.get(j));
				map.put("value", bigCaseDetail.receivePartyList.get(j).groupName);
				receivePartyList.add(map);
				
				// The first row is set at j == 0 and then overwritten if a later row matches the
				// default. For example, with a default matching the fourth party, the fourth party
				// ends up selected; if nothing matches, the first one stays.
				if(bigCaseDetail.defaultReceivePartyId != null && (!bigCaseDetail.defaultReceivePartyId.equals("")) && bigCaseDetail.receivePartyList.get(j).partyId.equals(bigCaseDetail.defaultReceivePartyId)){
					receivePartyItem = bigCaseDetail.receivePartyList.get(j);
					receivePartyTv.setText(receivePartyItem.groupName);
					partyId = receivePartyItem.partyId;
				}else if (j == 0) {
					 receivePartyItem = bigCaseDetail.receivePartyList.get(j);
					 receivePartyTv.setText(receivePartyItem.groupName);
					 partyId = receivePartyItem.partyId;
				}
			}
		}
		
		//收货地址
		receiveAddressList.clear();
		if(bigCaseDetail.receiveAddressList !=null){
			for(int j = 0; j < bigCaseDetail.receiveAddressList.size(); j++){
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("item", bigCaseDetail.receiveAddressList.get(j));
				map.put("value", bigCaseDetail.receiveAddressList.get(j).detailAddress);
				receiveAddressList.add(map);
				
				// Same rule as for parties: the matching default address wins, otherwise the first
				// address is kept. An empty default id counts as no default.
				if(bigCaseDetail.defaultReceiveAddressId != null && (!bigCaseDetail.defaultReceiveAddressId.equals("")) && bigCaseDetail.receiveAddressList.get(j).addressId.equals(bigCaseDetail.defaultReceiveAddressId)){
					receiveAddressItem = bigCaseDetail.receiveAddressList.get(j);
					receiveAddressTv.setText(receiveAddressItem.detailAddress);
					AddressId = receiveAddressItem.addressId;
				}else if (j == 0) {
					 receiveAddressItem = bigCaseDetail.receiveAddressList.get(j);
					 receiveAddressTv.setText(receiveAddressItem.detailAddress);
					 AddressId = receiveAddressItem.addressId;
				}
			}
		}
		
		//产品信息
		itemVoList.clear();
		// The list is refilled in place so the adapter, which holds this same list, shows the new
		// rows.
		itemVoList.addAll(bigCaseDetail.itemVoList);
		detailAdapter.notifyDataSetChanged();
	}
	
	private void uadateItemVoList() {
		baseDialog.show();
		// Clears the rows and refreshes before the request, so products from the previous
		// warehouse are not shown while loading.
		itemVoList.clear();
		detailAdapter.notifyDataSetChanged();
		// Sends the newly chosen facilityId together with the current partyId.
		RequestUtils.getProductSupply(context, MyApplication.userId, facilityId, applyId, partyId, customerId, new ResponseHandler() {
			
			@Override
			public void onReceive(Object source, String response, Map<String, String> returnInfo) {
				Log.i("uadateItemVoList", "----------------->"+response);
				baseDialog.dismiss();
				// The fetched rows are appended to the list that was just emptied, so any
				// quantities typed before the warehouse change are discarded.
				itemVoList.addAll(ResponseUtils.getProductSupply(response));
				detailAdapter.notifyDataSetChanged();
			}
			
			@Override
			public void onError(Object source, Exception e) {
				baseDialog.dismiss();
				Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
				Log.i("uadateItemVoList", "----------------->"+e.getMessage());
			}
		});
	}
	
	private void getAddress() {
		baseDialog.show();
		RequestUtils.getAddress(context, MyApplication.userId, partyId, new ResponseHandler() {
			
			@Override
			public void onReceive(Object source, String response, Map<String, String> returnInfo) {
				Log.i("getAddress", "----------------->"+response);
				baseDialog.dismiss();
				AddressEntity addrEntity = ResponseUtils.getAddress(response);
				// The list is cleared before the null check. A failed parse leaves the picker
				// empty while receiveAddressTv and AddressId keep the previous selection.
				receiveAddressList.clear();
				if(addrEntity == null || addrEntity.receiveAddressList == null)
					return;
				for(int j = 0; j <addrEntity.receiveAddressList.size(); j++){
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("item", addrEntity.receiveAddressList.get(j));
					map.put("value", addrEntity.receiveAddressList.get(j).detailAddress);
					receiveAddressList.add(map);
					
					// Uses the same default-or-first rule as infoData, except that an empty
					// default id is not excluded here.
					if(addrEntity.defaultReceiveAddressId != null && addrEntity.receiveAddressList.get(j).addressId.equals(addrEntity.defaultReceiveAddressId)){
						receiveAddressItem = addrEntity.receiveAddressList.get(j);
						receiveAddressTv.setText(receiveAddressItem.detailAddress);
						AddressId = receiveAddressItem.addressId;
					}else if (j == 0) {
						receiveAddressItem = addrEntity.receiveAddressList.get(j);
						receiveAddressTv.setText(receiveAddressItem.detailAddress);
						AddressId = receiveAddressItem.addressId;
					}
				}
			}
			
			@Override
			public void onError(Object source, Exception e) {
				baseDialog.dismiss();
				Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
			}
		});
	}
	
	private void submitOrder(SubmitProjectEntity submitProjoct) {
		baseDialog.show();
		RequestUtils.submitBigCase(context, MyApplication.userId, submitProjoct, new ResponseHandler() {
			
			@Override
			public void onReceive(Object source, String response, Map<String, String> returnInfo) {
				Log.i("submitBigCase onReceive", "----------------->"+response);
				baseDialog.dismiss();
				// The success path does not read the response. It passes the submitted productList
				// and the selected orderTypeName to the confirmation dialog, anchored on the
				// create button.
				Mydialog.BigCaseCreatedDialog(BigCaseDetailActivity.this, createOrderBtn, productList,orderTypeName);
			}
			
			@Override
			public void onError(Object source, Exception e) {
				baseDialog.dismiss();
				// On failure the form stays as it is, so the user can edit and try again.
				Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
				Log.i("submitBigCase onError", "----------------->"+e.getMessage());
			}
		});
	}
}
