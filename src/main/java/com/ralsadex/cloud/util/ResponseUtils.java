/*
 * Turns JSON response text from the server into the app's bean objects, with one static method per
 * response shape and no shared state except the log tag. Callers typically check getRequestSuc
 * first and then pass the same string to the matching parser. The hand-written parsers walk
 * org.json objects and copy each field as a string. The later parsers pull out one key, or take
 * the whole body, and give its text to Gson, using a TypeToken when the target is a list. Most
 * methods catch only JSONException and then return what was built so far, an empty result or null,
 * so the failure value of each method is noted on it; Gson mapping errors and other runtime
 * exceptions reach the caller.
 */
package com.ralsadex.cloud.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ralsadex.cloud.bean.AddressEntity;
import com.ralsadex.cloud.bean.BaseEntity;
import com.ralsadex.cloud.bean.BatchOrderItemVo;
import com.ralsadex.cloud.bean.BigCaseDetailEntity;
import com.ralsadex.cloud.bean.CityEntity;
import com.ralsadex.cloud.bean.ClientAccountAgeDetailsInfo;
import com.ralsadex.cloud.bean.ClientAccountAgeInfo;
import com.ralsadex.cloud.bean.ClientAgeTnvDetailsInfo;
import com.ralsadex.cloud.bean.ClientBackProfitDetailInfo;
import com.ralsadex.cloud.bean.ClientBackProfitInfo;
import com.ralsadex.cloud.bean.ClientCommissionVo;
import com.ralsadex.cloud.bean.ClientInventoryDetailsInfo;
import com.ralsadex.cloud.bean.ClientReportProductInfo;
import com.ralsadex.cloud.bean.ClientRetailReportVo;
import com.ralsadex.cloud.bean.ClientReturnOrderDetail;
import com.ralsadex.cloud.bean.ClientReturnOrderVo;
import com.ralsadex.cloud.bean.ClientShopReportDetailVo;
import com.ralsadex.cloud.bean.ClientShopReportInfo;
import com.ralsadex.cloud.bean.ClientShopVo;
import com.ralsadex.cloud.bean.ClientStockInvDetailsInfo;
import com.ralsadex.cloud.bean.ClientStockInvInfo;
import com.ralsadex.cloud.bean.CountyEntity;
import com.ralsadex.cloud.bean.CustomerEntity;
import com.ralsadex.cloud.bean.GoodsType;
import com.ralsadex.cloud.bean.IcAndroidVer;
import com.ralsadex.cloud.bean.InventoryItem;
import com.ralsadex.cloud.bean.InventoryItemDetail;
import com.ralsadex.cloud.bean.LoginResposeData;
import com.ralsadex.cloud.bean.NoticeDetail;
import com.ralsadex.cloud.bean.NoticeItem;
import com.ralsadex.cloud.bean.OrderEntity;
import com.ralsadex.cloud.bean.OrderItemEntity;
import com.ralsadex.cloud.bean.ProductLine;
import com.ralsadex.cloud.bean.ProvinceEntity;
import com.ralsadex.cloud.bean.RecCustomerAddressEntity;
import com.ralsadex.cloud.bean.RecCustomerEntity;
import com.ralsadex.cloud.bean.RecFacilityVo;
import com.ralsadex.cloud.bean.RecPartyVo;
import com.ralsadex.cloud.bean.Receipt;
import com.ralsadex.cloud.bean.ResOrderHeaderApplyEntity;
import com.ralsadex.cloud.bean.ResultManager;
import com.ralsadex.cloud.bean.ReturnTypeVo;
import com.ralsadex.cloud.bean.RmDetailsEntity;
import com.ralsadex.cloud.bean.RmItemEntity;
import com.ralsadex.cloud.bean.SettleCustomerEntity;
import com.ralsadex.cloud.bean.ShipMethod;
import com.ralsadex.cloud.bean.TownEntity;
import com.ralsadex.cloud.bean.UpSampleDtsEntity;
import com.ralsadex.cloud.bean.UpSampleInfo;
import com.ralsadex.cloud.bean.UserInfo;
import com.ralsadex.cloud.client.MyApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分析服务器返回的JSON数据，转成实体对象
 *
 * 接受数据统一格式 约定 返回码 0请求成功 其他请求失败
 */
public class ResponseUtils {

	/**
	 * Log tag used by the Log calls that pass TAG; several methods log under other tags or through
	 * System.out instead.
	 */
	public static String TAG = "ResponseUtils";

	/**
	 * Returns true only when the return-code field parses as the integer 0. For example, a code of
	 * 0 or "0" gives true, while 1 or "-1" gives false.
	 */
	public static boolean getRequestSuc(String msg) {
		boolean isSuc = false;
		try {
			JSONObject obj = new JSONObject(msg);
			// Android's getString returns a numeric value as text, so a numeric code and a quoted
			// code both work; a value such as "0.0" makes parseInt throw and is treated as
			// failure.
			int rucode = Integer.parseInt(obj.getString(AppsConstant.JSON_RETURN_CODE));
			if (rucode == 0) {
				isSuc = true;
				Log.i(TAG, "===== getRequestSuc ==true===");
			} else {
				Log.i(TAG, "===== getRequestSuc ==false===");
			}
		} catch (Exception e) {
			// Catches Exception rather than JSONException, so a NumberFormatException from
			// parseInt also ends here and leaves isSuc false; a malformed body and a non-zero code
			// look the same to the caller.
			Log.e(TAG, e.getMessage());
		}
		return isSuc;
	}

	/**
	 * Returns the top-level user id as text, or null when the body is not JSON or has no user id
	 * field.
	 */
	public static String getUserId(String msg) {
		Log.i(TAG, "===== getUserId =====");
		String userId = null;
		try {
			JSONObject obj = new JSONObject(msg);
			userId = obj.getString(AppsConstant.JSON_USER_ID);
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
		}
		return userId;
	}

	/**
	 * The user id is required and the role is optional. The object is returned even when parsing
	 * fails, so a missing user id gives a LoginResposeData with userId unset instead of a null
	 * result.
	 */
	public static LoginResposeData getLoginResposeData(String msg) {
		Log.i(TAG, "===== getUserId =====");
		LoginResposeData data = new LoginResposeData();
		try {
			JSONObject obj = new JSONObject(msg);
			data.userId = obj.getString(AppsConstant.JSON_USER_ID);
			// When the role key is absent, userPartyRole is left as LoginResposeData initialises
			// it.
			if (obj.has(AppsConstant.JSON_USER_ROLE)) {
				data.userPartyRole = obj.getString(AppsConstant.JSON_USER_ROLE);
			}
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Parses an order list reply into a BaseEntity that holds the optional top-level total and one
	 * OrderEntity per element of the order array. Id, number, status, message status and date are
	 * required for each order. A missing one throws and stops the loop, and the orders parsed
	 * before it are still returned.
	 */
	public static BaseEntity getOrderList(String msg) {
		Log.i(TAG, "===== getOrderList =====");
		BaseEntity baseE = new BaseEntity();
		List<OrderEntity> orderList = new ArrayList<OrderEntity>();
		try {

			JSONObject objJob = new JSONObject(msg);
			// The total quantity sits at top level next to the array and is optional; when it is
			// absent, qty keeps the BaseEntity default.
			if(objJob.has(AppsConstant.JSON_ORDER_QTY)){
				baseE.qty = objJob.getString(AppsConstant.JSON_ORDER_QTY);
			}

			JSONObject obj = new JSONObject(msg);
			JSONArray array = obj.getJSONArray(AppsConstant.JSON_ORDER_LIST);
			for (int i = 0; i < array.length(); i++) {
				JSONObject job = array.getJSONObject(i);
				OrderEntity order = new OrderEntity();
				order.OrderId = job.getString(AppsConstant.JSON_ORDER_ORDER_ID);
				order.OrderNo = job.getString(AppsConstant.JSON_ORDER_ORDER_NO);
				// Customer, amount, quantity, receiving fields, comment and order type are
				// optional for each order; a key missing from one order leaves only that field
				// unset on that entity.
				if(job.has(AppsConstant.JSON_ORDER_CUSTOMER_ID)){
					order.CustomerId = job.getString(AppsConstant.JSON_ORDER_CUSTOMER_ID);
				}
				if(job.has(AppsConstant.JSON_ORDER_CUSTOMER_NAME)){
					order.CustomerName = job.getString(AppsConstant.JSON_ORDER_CUSTOMER_NAME);
				}
				order.OrderStatus = job.getString(AppsConstant.JSON_ORDER_ORDER_STATUS);
				order.msgStatus = job.getString(AppsConstant.JSON_ORDER_MSGSTATUS);
				order.OrderDate = job.getString(AppsConstant.JSON_ORDER_ORDER_DATE);
				if(job.has(AppsConstant.JSON_ORDER_AMT)){
					order.Amt = job.getString(AppsConstant.JSON_ORDER_AMT);
				}
				if(job.has(AppsConstant.JSON_ORDER_QTY)){
					order.Qty = job.getString(AppsConstant.JSON_ORDER_QTY);
				}
				if(job.has(AppsConstant.JSON_ORDER_RECV_DEPART)){
					order.RecCustomerName = job.getString(AppsConstant.JSON_ORDER_RECV_DEPART);
				}
				if(job.has(AppsConstant.JSON_ORDER_RECV_ADDRESS)){
					order.Address = job.getString(AppsConstant.JSON_ORDER_RECV_ADDRESS);
				}
				if(job.has(AppsConstant.JSON_ORDER_RECV_DEPART)){
					order.RecCustomerName = job.getString(AppsConstant.JSON_ORDER_RECV_DEPART);
				}
				if(job.has(AppsConstant.JSON_ORDER_COMMENT)){
					order.Comment = job.getString(AppsConstant.JSON_ORDER_COMMENT);
				}
				if(job.has(AppsConstant.JSON_orderTypeId)){
					order.orderTypeId = job.getString(AppsConstant.JSON_orderTypeId);
				}
				orderList.add(order);
			}
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
		}
		// Assigned after the catch, so a failure partway through still returns the orders read so
		// far. For example, in an array of five whose third element has no status, the list holds
		// two orders.
		baseE.orderEL = orderList;
		return baseE;
	}

	/**
	 * Reads one order from the nested detail object. Every header field, the settle-customer
	 * object and the items array are required. The first missing key throws and is logged, and the
	 * OrderEntity is returned with only the fields set before that point.
	 */
	public static OrderEntity getOrderDetail(String msg) {
		Log.i(TAG, "===== getOrderDetail =====");
		OrderEntity order = new OrderEntity();
		List<OrderItemEntity> itemList = new ArrayList<OrderItemEntity>();

		try {
			JSONObject obj = new JSONObject(msg);			
			JSONObject job = obj.getJSONObject(AppsConstant.JSON_ORDER_DETAIL);
			order.OrderId = job.getString(AppsConstant.JSON_ORDER_ORDER_ID);
			order.OrderNo = job.getString(AppsConstant.JSON_ORDER_ORDER_NO);
			order.CustomerId = job.getString(AppsConstant.JSON_ORDER_CUSTOMER_ID);
			order.CustomerName = job.getString(AppsConstant.JSON_ORDER_CUSTOMER_NAME);
			order.OrderStatus = job.getString(AppsConstant.JSON_ORDER_ORDER_STATUS);
			order.OrderDate = job.getString(AppsConstant.JSON_ORDER_ORDER_DATE);
			order.Amt = job.getString(AppsConstant.JSON_ORDER_AMT);
			order.Qty = job.getString(AppsConstant.JSON_ORDER_QTY);
			order.RecCustomerName = job.getString(AppsConstant.JSON_ORDER_RECV_DEPART);
			order.Address = job.getString(AppsConstant.JSON_ORDER_RECV_ADDRESS);
			order.Comment = job.getString(AppsConstant.JSON_ORDER_COMMENT);
			order.CustomerOrderId = job.getString(AppsConstant.PARAM_ORDER_CUSTOMER_ORDERID);
			order.subOrderTypeId = job.getString(AppsConstant.JSON_SUBORDERTYPEID);
			order.productLineName = job.getString(AppsConstant.JSON_ORDER_PRODUCTFAMILYNAME);
			order.isWholeInstall = job.getString(AppsConstant.JSON_SETTLE_ISWHOLEINSTALL);
			order.billPic1 = job.getString(AppsConstant.JSON_SETTLE_INVOICEPIC);
			order.billPic2 = job.getString(AppsConstant.JSON_SETTLE_RECEIPTPIC);
			// Read by a literal key instead of a constant, and required like the fields above it.
			order.isEdiOrder = job.getString("isEdiOrder");
			
			// Only capital, credit and payment period are copied from the settle customer; the
			// other fields of SettleCustomerEntity stay unset here.
			JSONObject settle = job.getJSONObject(AppsConstant.JSON_ORDER_SETTLECUSTOMER);
			SettleCustomerEntity customer = new SettleCustomerEntity();
			customer.capital =  settle.getString(AppsConstant.JSON_SETTLE_CAPITAL);
			customer.credit =  settle.getString(AppsConstant.JSON_SETTLE_CREDIT);
			customer.PaymentPeriod= settle.getString(AppsConstant.JSON_SETTLE_PAYMENT);
			order.customer = customer;

			JSONArray array = job.getJSONArray(AppsConstant.JSON_ORDER_ITMES);
			for (int i = 0; i < array.length(); i++) {
				JSONObject temp = array.getJSONObject(i);
				OrderItemEntity orderItem = new OrderItemEntity();
				orderItem.Amount = temp.getString(AppsConstant.JSON_ORDER_ITME_AMOUNT);
				orderItem.Discount = temp.getString(AppsConstant.JSON_ORDER_ITME_DISCOUNT);
				orderItem.Price = temp.getString(AppsConstant.JSON_ORDER_ITME_PRICE);
				orderItem.ProductId = temp.getString(AppsConstant.JSON_ORDER_ITME_PRODUCTID);
				orderItem.ProductName = temp.getString(AppsConstant.JSON_ORDER_ITME_PRODUCTNAME);
				orderItem.Quantity = temp.getString(AppsConstant.JSON_ORDER_ITME_QUANTITY);
				// The goods type id is required for each item, while the goods type name is
				// optional.
				orderItem.goodsTypeId=temp.getString(AppsConstant.JSON_goodsTypeId);
				if(temp.has(AppsConstant.JSON_goodsTypeName)){
					orderItem.goodsTypeName = temp.getString(AppsConstant.JSON_goodsTypeName);
				}
				itemList.add(orderItem);
			}
			// Items is attached only after every item has parsed, so one bad item leaves
			// order.Items unset instead of holding a partial list.
			order.Items = itemList;
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
		}
		return order;
	}

	/**
	 * Returns one CustomerEntity per element of the customer array; id, name and waiting-to-submit
	 * quantity are all required. A bad element leaves the customers before it in the list, and a
	 * bad body gives an empty list.
	 */
	public static List<CustomerEntity> getCustomerList(String msg) {
		Log.i(TAG, "===== getCustomerList =====");
		List<CustomerEntity> customerList = new ArrayList<CustomerEntity>();
		try {
			JSONObject obj = new JSONObject(msg);
			JSONArray array = obj.getJSONArray(AppsConstant.JSON_CUSTOMER_LIST);
			for (int i = 0; i < array.length(); i++) {
				JSONObject job = array.getJSONObject(i);
				CustomerEntity customer = new CustomerEntity();
				customer.CustomerId = job.getString(AppsConstant.JSON_CUSTOMER_ID);
				customer.CustomerName = job.getString(AppsConstant.JSON_CUSTOMER_NAME);
				customer.WaitSubmitQty = job.getString(AppsConstant.JSON_CUSTOMER_WAI);
				customerList.add(customer);
			}
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
		}
		return customerList;
	}

	/**
	 * Builds the data behind an order form: settle customers, receiving customers with their
	 * addresses, line items, and option lists for return types, ship methods, product families and
	 * goods types. hasOrderInfo chooses the nested object to read, either the existing-order
	 * object or the new-order object. It also chooses the item array key, whether facility fields
	 * are read per item, and whether order header fields are copied. isAdd only changes the result
	 * for the sales-rep role, where it decides which price keys fill Price and retailPrice.
	 */
	public static CustomerEntity getCustomerManifest(String msg,Boolean hasOrderInfo,Boolean isAdd) {
		Log.i(TAG, "===== getCustomerManifest =====");
		CustomerEntity customer = new CustomerEntity();
		List<SettleCustomerEntity> settleList = new ArrayList<SettleCustomerEntity>();
		List<RecCustomerEntity> recList = new ArrayList<RecCustomerEntity>();
		List<OrderItemEntity> itemList = new ArrayList<OrderItemEntity>();
		List<ReturnTypeVo> typeList = new ArrayList<ReturnTypeVo>();
		List<ShipMethod> sendList = new ArrayList<ShipMethod>();
		List<ProductLine> productList = new ArrayList<ProductLine>();
		List<GoodsType> goodsTypeList = new ArrayList<GoodsType>();

		try {
			String itemStr=null;
			JSONArray itemArray=null;
			JSONObject obj = null;
			// Both Boolean flags are unboxed, so a null argument throws NullPointerException,
			// which the JSONException handler below does not catch.
			if(hasOrderInfo){
				 obj = new JSONObject(msg).getJSONObject(AppsConstant.JSON_ORDERINFO);
			}else{
				obj = new JSONObject(msg).getJSONObject(AppsConstant.JSON_ORDER_NEW);
			}
			// The settle customer array is required, and every entry must carry all eight fields
			// read below; a missing one ends the whole parse.
			JSONArray array = obj.getJSONArray(AppsConstant.JSON_CUSTOMER_SETTLE);
			for (int i = 0; i < array.length(); i++) {
				JSONObject job = array.getJSONObject(i);
				SettleCustomerEntity settle = new SettleCustomerEntity();
				settle.SettleCustomerId = job.getString(AppsConstant.JSON_SETTLE_ID);
				settle.SettleCustomerName = job.getString(AppsConstant.JSON_SETTLE_NAME);
				settle.BalanceLeftAmt = job.getString(AppsConstant.JSON_SETTLE_BALANCE);
				settle.PaymentPeriod = job.getString(AppsConstant.JSON_SETTLE_PAYMENT);
				settle.RebateLeftAmt = job.getString(AppsConstant.JSON_SETTLE_REBATE);
				settle.isSelectedSettleCus=job.getString(AppsConstant.JSON_ISSELECTEDSETTLECUS);
				settle.capital=job.getString(AppsConstant.JSON_SETTLE_CAPITAL);
				settle.credit=job.getString(AppsConstant.JSON_SETTLE_CREDIT);
				settleList.add(settle);
			}
			// Each option list is read only when its key exists, and Gson converts it into a typed
			// list; when the key is absent, the list stays empty instead of null. Only
			// JSONException is caught here, so a Gson mapping error escapes the method.
			if(obj.has("returnTyleList")){
				try {
					Object returnObj=obj.get("returnTyleList");
					Gson myGson=new GsonBuilder().create();
					String jsonStrForGson=returnObj.toString();
					typeList=myGson.fromJson(jsonStrForGson, new TypeToken<List<ReturnTypeVo>>(){}.getType());

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			if(obj.has("shipMethodList")){
				try {
					Object returnObj=obj.get("shipMethodList");
					Gson myGson=new GsonBuilder().create();
					String jsonStrForGson=returnObj.toString();
					sendList=myGson.fromJson(jsonStrForGson, new TypeToken<List<ShipMethod>>(){}.getType());

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			if(obj.has("productFamilyList")){
				try {
					Object returnObj=obj.get("productFamilyList");
					Gson myGson=new GsonBuilder().create();
					String jsonStrForGson=returnObj.toString();
					productList=myGson.fromJson(jsonStrForGson, new TypeToken<List<ProductLine>>(){}.getType());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}


			// Unlike the other option lists, the goods type list is looked up on the top-level
			// response and not on the nested order object.
			JSONObject job = new JSONObject(msg);
			if(job.has("goodsTypeList")){
				try {
					Object returnObj=job.get("goodsTypeList");
					Gson myGson=new GsonBuilder().create();
					String jsonStrForGson=returnObj.toString();
					goodsTypeList=myGson.fromJson(jsonStrForGson, new TypeToken<List<GoodsType>>(){}.getType());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}


		
			// The receiving customer array is required, and each entry needs an id, a name, a
			// selected flag and an address array.
			JSONArray recsArray = obj.getJSONArray(AppsConstant.JSON_CUSTOMER_REC);
			for (int i = 0; i < recsArray.length(); i++) {
				JSONObject recObj = recsArray.getJSONObject(i);
				// Kept aside so the selected flag can decide the list position after the receiver
				// and its addresses are built.
				String isSelectRec = recObj.getString(AppsConstant.JSON_ISSELECTEDRECCUS);
				RecCustomerEntity receiver = new RecCustomerEntity();
				receiver.RecCustomerId = recObj.getString(AppsConstant.JSON_REC_ID);
				receiver.RecCustomerName = recObj.getString(AppsConstant.JSON_REC_NAME);	
				receiver.isSelectedRecCus = isSelectRec;

				JSONArray addrsArray = recObj.getJSONArray(AppsConstant.JSON_REC_ADDRESS_LIST);
				List<RecCustomerAddressEntity> receiverAddressList = new ArrayList<RecCustomerAddressEntity>();
				for (int j = 0; j < addrsArray.length(); j++) {
					JSONObject addrObj = addrsArray.getJSONObject(j);
					String isSelect = addrObj.getString(AppsConstant.JSON_ISSELECTEDADDRESS);

					RecCustomerAddressEntity recAddress = new RecCustomerAddressEntity();
					recAddress.AddressId = addrObj.getString(AppsConstant.JSON_REC_ADDRESS_ID);
					recAddress.Address =  addrObj.getString(AppsConstant.JSON_REC_ADDRESS_ADDRESS);
					recAddress.isSelectedAddress = isSelect;
					// 选中的地址移到第一位
					if("Y".equals(isSelect)&&j!=0){
						RecCustomerAddressEntity moveItem = receiverAddressList.get(0);					
						receiverAddressList.set(0,recAddress);
						receiverAddressList.add(moveItem);
					}else{
						receiverAddressList.add(recAddress);
					}
				}
				receiver.AddressList = receiverAddressList;

				// 选中的收货客户移到第一位
				if("Y".equals(isSelectRec)&&i!=0){
					RecCustomerEntity moveItemRec = recList.get(0);					
					recList.set(0,receiver);
					recList.add(moveItemRec);
				}else{
					recList.add(receiver);
				}
			}
			// The item array key depends on the mode; itemStr holds the same value as text and is
			// used only for the null test below.
			if(hasOrderInfo){
				itemStr=obj.getString(AppsConstant.JSON_itemVoList);
				 itemArray = obj.getJSONArray(AppsConstant.JSON_itemVoList);
			}else{
				itemStr=obj.getString(AppsConstant.JSON_CUSTOMER_ITEM);
				itemArray = obj.getJSONArray(AppsConstant.JSON_CUSTOMER_ITEM);
			}

			if (itemStr != null) {
				for (int j = 0; j < itemArray.length(); j++) {
					JSONObject tempObj = itemArray.getJSONObject(j);
					OrderItemEntity orderItem = new OrderItemEntity();
					orderItem.ProductId = tempObj.getString(AppsConstant.JSON_ITEM_PROJECT_ID);
					orderItem.ProductName = tempObj.getString(AppsConstant.JSON_ITEM_PROJECT_NAME);
					orderItem.Quantity = tempObj.getString(AppsConstant.JSON_ITEM_QUANTITY);
					orderItem.retailPrice = tempObj.getString(AppsConstant.JSON_ITEM_PRICE);
					orderItem.volume = tempObj.getString(AppsConstant.JSON_ITEM_VOLUME);
					// Prices depend on the global role. A sales rep with isAdd false gets Price
					// from "price" and retailPrice from "retailPrice" when that key exists, and
					// otherwise keeps the value read just above. A sales rep with isAdd true gets
					// both from "price". Any other role keeps retailPrice from the item price key
					// and leaves Price unset. MyApplication.userRole must be non-null here because
					// equals is called on it.
					if(MyApplication.userRole.equals(AppsConstant.ROLE_SALESREP)&&!isAdd){												
						if(tempObj.has("retailPrice")){
							orderItem.retailPrice = tempObj.getString("retailPrice");
						}
						orderItem.Price = tempObj.getString("price");					
					}else if(MyApplication.userRole.equals(AppsConstant.ROLE_SALESREP)&&isAdd){	
						orderItem.retailPrice =tempObj.getString("price");
						orderItem.Price=tempObj.getString("price");
					}
					orderItem.Discount = tempObj.getString(AppsConstant.JSON_ITEM_DISCOUNT);
					orderItem.Amount = tempObj.getString(AppsConstant.JSON_ITEM_AMOUNT);
					// Every line item that comes from the server is marked as selected.
					orderItem.IsSelected = "Y";
					orderItem.goodsTypeId = tempObj.getString(AppsConstant.JSON_goodsTypeId);
					if(tempObj.has(AppsConstant.JSON_goodsTypeName)){
						orderItem.goodsTypeName=tempObj.getString(AppsConstant.JSON_goodsTypeName);
					}
					// Facility id and name are read for each item only in new-order mode; in
					// existing-order mode the facility comes once from the order header below.
					if(!hasOrderInfo){
						orderItem.FacilityId = tempObj.getString(AppsConstant.JSON_ITEM_FACILITY_ID);
						orderItem.FactilityName = tempObj.getString(AppsConstant.JSON_ITEM_FACILITY_NAME);
					}
					itemList.add(orderItem);
				}


				// Header fields and lists are attached only after all the loops finish, so any
				// earlier failure returns a CustomerEntity with none of them set.
				customer.CustomerId = obj.getString(AppsConstant.JSON_CUSTOMER_ID);
				customer.CustomerName = obj.getString(AppsConstant.JSON_CUSTOMER_NAME);
				customer.nowDate = obj.getString(AppsConstant.JSON_nowDate);
				customer.productFamilyId= obj.getString(AppsConstant.JSON_SETTLE_PRODUCTFAMILYID);
				if(obj.has("productFamilyName")){
					customer.productFamilyName= obj.getString(AppsConstant.JSON_ORDER_PRODUCTFAMILYNAME);				
				}
				if(obj.has("billPic1")){
					customer.billPic1=obj.getString("billPic1");
				}
				if(obj.has("billPic2")){
					customer.billPic2=obj.getString("billPic2");
				}
				if(obj.has("invoiceHeader")){
					customer.invoiceHeader=obj.getString("invoiceHeader");
				}
				if(obj.has("isWholeInstall")){
					customer.isWholeInstall=obj.getString("isWholeInstall");
				}
				customer.SettleCustomerList = settleList;
				customer.RecCustomerList = recList;
				customer.OrderItemList = itemList;
				customer.returnTyleList=typeList;
				customer.shipMethodList=sendList;
				customer.productFamilyList=productList;
				customer.goodsTypeList=goodsTypeList;

				// In existing-order mode these header fields are all required. A missing one
				// throws after the lists were attached, so the customer then has its lists but
				// only some of the header fields.
				if(hasOrderInfo){
					customer.orderId=obj.getString(AppsConstant.JSON_ORDER_ORDER_ID);
					customer.orderNo=obj.getString(AppsConstant.JSON_ORDER_ORDER_NO);
					customer.orderDate=obj.getString(AppsConstant.JSON_ORDER_ORDER_DATE);
					customer.facilityId=obj.getString(AppsConstant.JSON_ITEM_FACILITY_ID);
					customer.facilityname=obj.getString(AppsConstant.JSON_ITEM_FACILITY_NAME);
					customer.shippingFee=obj.getString(AppsConstant.PARAM_ORDER_SHIPPINGFEE);
					customer.rebateFee=obj.getString(AppsConstant.JSON_REBATEFEE);
					customer.cusOrderId=obj.getString(AppsConstant.JSON_CUSORDERID);
					customer.comments=obj.getString(AppsConstant.PARAM_ORDER_COMMENT);
					customer.shipMethod=obj.getString(AppsConstant.PARAM_ORDER_SHIPMETHOD);
					customer.subOrderType=obj.getString(AppsConstant.JSON_subOrderType);
				}
			}
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
		}
		return customer;
	}

	/**
	 * Maps each element of the item list array to an OrderItemEntity. All twelve reads are
	 * required for each element, and a bad element ends the loop while keeping the items before
	 * it; a bad body gives an empty list.
	 */
	public static List<OrderItemEntity> getItemList(String msg) {
		List<OrderItemEntity> orderItemList = new ArrayList<OrderItemEntity>();
		try {
			JSONObject obj = new JSONObject(msg);
			JSONArray array = obj.getJSONArray(AppsConstant.JSON_ITEM_LIST);
			for (int i = 0; i < array.length(); i++) {
				JSONObject tempObj = array.getJSONObject(i);
				OrderItemEntity item = new OrderItemEntity();
				item.InventoryItemId = tempObj.getString(AppsConstant.JSON_ITEM_INVENTORY_ID);
				item.FacilityId = tempObj.getString(AppsConstant.JSON_ITEM_FACILITY_ID);
				item.FactilityName = tempObj.getString(AppsConstant.JSON_ITEM_FACILITY_NAME);
				item.ProductId = tempObj.getString(AppsConstant.JSON_ITEM_PROJECT_ID);
				item.ProductName = tempObj.getString(AppsConstant.JSON_ITEM_PROJECT_NAME);
				item.Quantity = tempObj.getString(AppsConstant.JSON_ITEM_QUANTITY);
				item.Price = tempObj.getString(AppsConstant.JSON_ITEM_PRICE);
				item.Discount = tempObj.getString(AppsConstant.JSON_ITEM_DISCOUNT);
				item.priceHeaderId = tempObj.getString(AppsConstant.JSON_ITEM_PRICEHEADERID);
				item.priceItemSeqId = tempObj.getString(AppsConstant.JSON_ITEM_PRICEITEMSEQID);
				// Qty and Quantity are filled from the same key, so code that reads either field
				// sees the same value.
				item.Qty = tempObj.getString(AppsConstant.JSON_ITEM_QUANTITY);
				item.volume = tempObj.getString(AppsConstant.JSON_ITEM_VOLUME);
				orderItemList.add(item);
			}
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
		}
		return orderItemList;
	}
	
	/**
	 * Returns the message field as text, or null when the body is not JSON or has no message.
	 */
	public static String getReturnMsg(String msg){
		String  temp = null;
		try {
			JSONObject obj = new JSONObject(msg);
			temp = obj.getString(AppsConstant.JSON_MSG);
			System.out.println("getReturnMsg_____>>>"+temp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return temp;
	}
	
	/**
	 * Unlike most parsers here, this returns null on any JSONException instead of a partial
	 * object, so callers must check for null before using the version info.
	 */
	public static IcAndroidVer getupdateStatus(String msg){
		String tempStr=null;
		IcAndroidVer icAndroidVer=new IcAndroidVer();
		try {
			JSONObject obj = new JSONObject(msg);
			 // The nested value is fetched as text and parsed again. This accepts a nested object,
			 // because getString returns its JSON text, and also a string that holds JSON.
			 tempStr = obj.getString(AppsConstant.JSON_ICANDRIODVER);
			JSONObject tempObj = new JSONObject(tempStr);
			icAndroidVer.updateStatus=tempObj.getString(AppsConstant.JSON_UPDATESTATUS);//更新状态
			icAndroidVer.versionName=tempObj.getString(AppsConstant.JSON_VERSIONNAME);//版本名称
			icAndroidVer.verNo=tempObj.getString(AppsConstant.JSON_VERNO);//版本号
			icAndroidVer.updateContent=tempObj.getString(AppsConstant.JSON_UPDATECONTENT);//更新内容
			icAndroidVer.publishDate=tempObj.getString(AppsConstant.JSON_PUBLISHDATE);//发布日期
			icAndroidVer.nextVerNo=tempObj.getString(AppsConstant.JSON_NEXTVERNO);//最新版本号
			icAndroidVer.downAddress=tempObj.getString(AppsConstant.JSON_DOWNADDRESS);//下载地址
			icAndroidVer.andriodVerId=tempObj.getString(AppsConstant.JSON_ANDROIDVERID);//ID
			System.out.println(icAndroidVer.updateStatus+"getUpdate<<<_____>>>"+icAndroidVer.downAddress);
		} catch (JSONException e) {
			e.printStackTrace();
			// All eight version fields are required, and a missing one discards the partly filled
			// object.
			icAndroidVer=null;
		}
		return icAndroidVer;
		
	}

	/**
	 * Returns null instead of a partial or empty list when anything fails, because the only
	 * successful return is inside the try. An empty inventory array gives an empty list, and each
	 * element needs all six fields.
	 */
	public static List<OrderItemEntity> getStorageCheck(String msg) {
		List<OrderItemEntity> orderList = new ArrayList<OrderItemEntity>();
		try {
			JSONObject obj = new JSONObject(msg);
			JSONArray array = obj.getJSONArray(AppsConstant.JSON_INVENTORYLIST);
			for (int i = 0; i < array.length(); i++) {
				JSONObject job = array.getJSONObject(i);
				OrderItemEntity orderEntity = new OrderItemEntity();
				orderEntity.ProductId=job.getString(AppsConstant.JSON_PRODUCTID);
				orderEntity.ProductName=job.getString(AppsConstant.JSON_PRODUCTNAME);
				orderEntity.Qty=job.getString(AppsConstant.JSON_QTY);
				orderEntity.TransQty=job.getString(AppsConstant.JSON_TRANSQTY);
				orderEntity.FacilityId=job.getString(AppsConstant.JSON_ITEM_FACILITY_ID);
				orderEntity.FactilityName=job.getString(AppsConstant.JSON_ITEM_FACILITY_NAME);
				orderList.add(orderEntity);

			}
			return orderList;
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Returns a filled UserInfo, or null when the nested user info is JSON null or when parsing
	 * fails before the object is created. A failure after creation, such as a missing phone
	 * number, returns the partly filled object.
	 */
	public static UserInfo RegisterOne(String msg){
		UserInfo userInfo=null;
		String tempStr=null;
		try {			
			JSONObject obj = new JSONObject(msg);
			tempStr = obj.getString(AppsConstant.JSON_USERINFO);
			Log.e("0000--", tempStr);
			// A JSON null comes back from getString as the text "null", and that text is what
			// marks an absent user here.
			if(!"null".equals(tempStr)){
				userInfo=new UserInfo();
				JSONObject tempObj = new JSONObject(tempStr);
				userInfo.branchId=tempObj.getString(AppsConstant.JSON_BRANCHID);
				userInfo.branchName=tempObj.getString(AppsConstant.JSON_BRANCHANME);
				userInfo.userId=tempObj.getString(AppsConstant.JSON_USERID);
				userInfo.name=tempObj.getString(AppsConstant.JSON_NAME);
				userInfo.phoneNumber=tempObj.getString(AppsConstant.JSON_PHONENUMBER);				
				System.out.println(userInfo.branchName+"getUpdate<<<_____>>>"+userInfo.phoneNumber);			
			}
			
		} catch (JSONException e) {
			e.printStackTrace();				
		}
		return userInfo;
	}
	
	/**
	 * Returns the registration message as text, or null when the body is not JSON or lacks that
	 * key.
	 */
	public static String RegisterTwo(String msg){
		String tempStr=null;
		try {			
			JSONObject obj = new JSONObject(msg);
			tempStr = obj.getString(AppsConstant.JSON_REG_MSG);
			System.out.println("result<<<_____>>>"+tempStr);
			
		} catch (JSONException e) {
			e.printStackTrace();				
		}
		return tempStr;
	}


	/**
	 * The list is created first inside the try, so this never returns null. A bad body gives an
	 * empty list, and a bad element gives the customers before it. Each element needs an id, a
	 * name, and the begin, receipt, sales and end amounts.
	 */
	public static List<CustomerEntity> getContrast(String msg) {
		List<CustomerEntity> customerList = null;
		try {
			customerList = new ArrayList<CustomerEntity>();
			JSONObject obj = new JSONObject(msg);
			JSONArray array = obj.getJSONArray(AppsConstant.JSON_TRANSFERLIST);
			for (int i = 0; i < array.length(); i++) {
				JSONObject job = array.getJSONObject(i);
				CustomerEntity customer = new CustomerEntity();
				customer.CustomerId = job.getString(AppsConstant.JSON_ORDER_CUSTOMER_ID);
				customer.CustomerName = job.getString(AppsConstant.JSON_ORDER_CUSTOMER_NAME);
				customer.beginAmt = job.getString(AppsConstant.JSON_BEGINAMT);
				customer.receiptAmt = job.getString(AppsConstant.JSON_RECEIPTAMT);
				customer.salesAmt = job.getString(AppsConstant.JSON_SALESAMT);
				customer.endAmt = job.getString(AppsConstant.JSON_ENDAMT);
				customerList.add(customer);
			}
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
		}
		return customerList;
	}
	
	/**
	 * Reads the order and receipt arrays of the transfer detail into one BaseEntity. Both arrays
	 * are required. Orders are attached before receipts are read, so a failure in the receipt part
	 * still leaves the full order list but no receiptList. A failure in the order part leaves both
	 * unset.
	 */
	public static BaseEntity getContrastDts(String msg) {
		BaseEntity baseE= new BaseEntity();
		try {
			List<OrderEntity> ordList = new ArrayList<OrderEntity>();
			List<Receipt> receiptList = new ArrayList<Receipt>();
			JSONObject obj = new JSONObject(msg);
			JSONObject je = obj.getJSONObject(AppsConstant.JSON_TRANSFERINFO);

			JSONArray orderArray = je.getJSONArray(AppsConstant.JSON_ORDERVOLIST);
			System.out.println("orderArray--->"+orderArray);
			if (orderArray != null) {
				for (int i = 0; i < orderArray.length(); i++) {
					JSONObject settJson =orderArray.getJSONObject(i);
					System.out.println("orderArray--->"+settJson);
					OrderEntity orderE = new OrderEntity();
					// Every order entry needs all eight fields, and the amount is stored under the
					// field doubl.
					orderE.OrderId = settJson.getString(AppsConstant.JSON_ORDER_ORDER_ID);
					orderE.orderType = settJson.getString(AppsConstant.JSON_ORDERTYPE);
					orderE.OrderDate = settJson.getString(AppsConstant.JSON_ORDERDATE);
					orderE.productName = settJson.getString(AppsConstant.JSON_PRODUCTNAME);
					orderE.quantity = settJson.getString(AppsConstant.JSON_QUANTITY);
					orderE.price = settJson.getString(AppsConstant.JSON_PRICE);
					orderE.doubl = settJson.getString(AppsConstant.JSON_AMT);
					orderE.discount = settJson.getString(AppsConstant.JSON_ORDER_ITME_DISCOUNT);
					ordList.add(orderE);
				}
			}
			baseE.orderEL = ordList;

			JSONArray recArray = je.getJSONArray(AppsConstant.JSON_RECEIEPTVOLIST);
			// An empty receipt array skips the loop, and an empty list is still attached below.
			if(recArray!=null&&recArray.length()>0){
				for (int i = 0; i < recArray.length(); i++) {
					JSONObject recJson = recArray.getJSONObject(i);
					System.out.println("recArray--->"+recJson);
					Receipt receipt = new Receipt();
					receipt.receiptDate = recJson.getString(AppsConstant.JSON_RECEIPTDAET);
					receipt.receiptNo = recJson.getString(AppsConstant.JSON_RECEIPTNO);
					receipt.receiptType = recJson.getString(AppsConstant.JSON_RECEIPTTTYPE);
					receipt.Amt = recJson.getString(AppsConstant.JSON_AMT);
					receiptList.add(receipt);
				}
			}
			// Logs how many orders and receipts were parsed, under a tag that is not TAG.
			Log.e("JSON--提退货->",ordList.size()+"");
			Log.e("JSON--回款->",receiptList.size()+"");
			baseE.receiptList =receiptList;		
		
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
		}
		return baseE;
	}
	
	/**
	 * Builds a ResultManager from the sales target object: the two levels as integers, the year
	 * and month rates and a description as text, then one RmItemEntity per party. getRetail and
	 * getReceipt repeat these steps and differ only in the target key and the keys for rates and
	 * party amounts.
	 */
	public static ResultManager getResultManager(String msg) {
		ResultManager rm = new ResultManager();			
		List<RmItemEntity> rmIEList = new ArrayList<RmItemEntity>();
		RmItemEntity rmIEntity = null;
		try {
			JSONObject obj = new JSONObject(msg).getJSONObject(AppsConstant.JSON_SALESTARGET);	
			// getInt accepts a JSON number or a numeric string; a non-numeric level throws and
			// leaves every later field unset.
			rm.currentLevel = obj.getInt(AppsConstant.JSON_CURRENTLEVEL);
			rm.nextLevel = obj.getInt(AppsConstant.JSON_NEXTLEVEL);
			rm.yearACR = obj.getString(AppsConstant.JSON_YEARACR);
			rm.monthACR = obj.getString(AppsConstant.JSON_MONTHACR);
			rm.descTotal = obj.getString(AppsConstant.JSON_descTotal);
			
			JSONArray array = obj.getJSONArray(AppsConstant.JSON_TAGETITEMLIST);
			for (int i = 0; i < array.length(); i++) {
				JSONObject job = array.getJSONObject(i);
				rmIEntity = new RmItemEntity();
				rmIEntity.partyId = job.getString(AppsConstant.JSON_PARTYID);
				rmIEntity.partyName = job.getString(AppsConstant.JSON_PARTYNAME);
				rmIEntity.monthActualAmt = job.getString(AppsConstant.JSON_MONTHACTUALAMT);
				rmIEntity.partyMonthACR = job.getString(AppsConstant.JSON_PARTYMONTHACR);
				rmIEntity.partyLastPeriodACR =job.getString(AppsConstant.JSON_PARTYLASTPERIODACR);
				rmIEList.add(rmIEntity);
			}
			// The item list is attached only after every party has parsed, so one bad entry leaves
			// rmItemList unset while the levels and rates keep their values.
			rm.rmItemList = rmIEList;
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
		}
		return rm;
	}

	/**
	 * Returns one RmDetailsEntity per sales detail, with product name, quantity and amount.
	 * Quantity and amount are read as numbers, so a non-numeric value throws and ends the loop
	 * while keeping the earlier entries.
	 */
	public static List<RmDetailsEntity> getSalesList(String msg) {
		List<RmDetailsEntity> rmDetailsEtyList = new ArrayList<RmDetailsEntity>();
		try {
			JSONObject obj = new JSONObject(msg);
			JSONArray array = obj.getJSONArray(AppsConstant.JSON_salesDetailList);
			for (int i = 0; i < array.length(); i++) {
				JSONObject job = array.getJSONObject(i);
				RmDetailsEntity rmDtlsEntity= new RmDetailsEntity();
				rmDtlsEntity.productName = job.getString(AppsConstant.JSON_PRODUCTNAME);
				// The quantity is narrowed from double to float, so values beyond float precision
				// are rounded; for example, 16777217 is stored as 16777216.
				rmDtlsEntity.qty = (float) job.getDouble(AppsConstant.JSON_ORDER_QTY);
				rmDtlsEntity.Amt = job.getDouble(AppsConstant.JSON_RESULTMANAGERAMT);
				rmDetailsEtyList.add(rmDtlsEntity);
			}
			
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
		}
		return rmDetailsEtyList;
	}
	
	/**
	 * Follows the same steps as getResultManager, but reads the retail target object with its
	 * retail rate keys and retail party amount keys.
	 */
	public static ResultManager getRetail(String msg) {
		ResultManager rm = new ResultManager();			
		List<RmItemEntity> rmIEList = new ArrayList<RmItemEntity>();
		RmItemEntity rmIEntity = null;
		try {
			JSONObject obj = new JSONObject(msg).getJSONObject(AppsConstant.JSON_retailTarget);			
			rm.currentLevel = obj.getInt(AppsConstant.JSON_CURRENTLEVEL);
			rm.nextLevel = obj.getInt(AppsConstant.JSON_NEXTLEVEL);
			rm.yearACR = obj.getString(AppsConstant.JSON_YEARRETAILACR);
			rm.monthACR = obj.getString(AppsConstant.JSON_MONTHRETAILACR);
			rm.descTotal = obj.getString(AppsConstant.JSON_descTotal);
			
			JSONArray array = obj.getJSONArray(AppsConstant.JSON_TAGETITEMLIST);
			for (int i = 0; i < array.length(); i++) {
				JSONObject job = array.getJSONObject(i);
				rmIEntity = new RmItemEntity();
				rmIEntity.partyId = job.getString(AppsConstant.JSON_PARTYID);
				rmIEntity.partyName = job.getString(AppsConstant.JSON_PARTYNAME);
				rmIEntity.monthActualAmt = job.getString(AppsConstant.JSON_MONTHRETAILACTUALAMT);
				rmIEntity.partyMonthACR = job.getString(AppsConstant.JSON_PARTYRETAILMONTHACR);
				rmIEntity.partyLastPeriodACR =job.getString(AppsConstant.JSON_PARTYRETAILLASTPERIODACR);
				rmIEList.add(rmIEntity);
			}
			rm.rmItemList = rmIEList;
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
		}
		return rm;
	}
	
	/**
	 * Same as getSalesList, but over the retail detail array; quantity is narrowed to float in the
	 * same way.
	 */
	public static List<RmDetailsEntity> getRetailDetailList(String msg) {
		List<RmDetailsEntity> rmDetailsEtyList = new ArrayList<RmDetailsEntity>();
		try {
			JSONObject obj = new JSONObject(msg);
			JSONArray array = obj.getJSONArray(AppsConstant.JSON_retailDetailList);
			for (int i = 0; i < array.length(); i++) {
				JSONObject job = array.getJSONObject(i);
				RmDetailsEntity rmDtlsEntity= new RmDetailsEntity();
				rmDtlsEntity.productName = job.getString(AppsConstant.JSON_PRODUCTNAME);
				rmDtlsEntity.qty = (float) job.getDouble(AppsConstant.JSON_ORDER_QTY);
				rmDtlsEntity.Amt = job.getDouble(AppsConstant.JSON_RESULTMANAGERAMT);
				rmDetailsEtyList.add(rmDtlsEntity);
			}
			
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
		}
		return rmDetailsEtyList;
	}
	
	/**
	 * Follows the same steps as getResultManager for the receipt target object and its receipt
	 * rate and amount keys.
	 */
	public static ResultManager getReceipt(String msg) {
		ResultManager rm = new ResultManager();			
		List<RmItemEntity> rmIEList = new ArrayList<RmItemEntity>();
		RmItemEntity rmIEntity = null;
		try {
			JSONObject obj = new JSONObject(msg).getJSONObject(AppsConstant.JSON_receiptTarget);
			rm.currentLevel = obj.getInt(AppsConstant.JSON_CURRENTLEVEL);
			rm.nextLevel = obj.getInt(AppsConstant.JSON_NEXTLEVEL);
			rm.yearACR = obj.getString(AppsConstant.JSON_YEARRECEIPTACR);
			rm.monthACR = obj.getString(AppsConstant.JSON_MONTHRECEIPTACR);
			rm.descTotal = obj.getString(AppsConstant.JSON_descTotal);
			
			JSONArray array = obj.getJSONArray(AppsConstant.JSON_TAGETITEMLIST);
			for (int i = 0; i < array.length(); i++) {
				JSONObject job = array.getJSONObject(i);
				rmIEntity = new RmItemEntity();
				rmIEntity.partyId = job.getString(AppsConstant.JSON_PARTYID);
				rmIEntity.partyName = job.getString(AppsConstant.JSON_PARTYNAME);
				rmIEntity.monthActualAmt = job.getString(AppsConstant.JSON_MONTHRECEIPTACTUALAMT);
				rmIEntity.partyMonthACR = job.getString(AppsConstant.JSON_PARTYRECEIPTMONTHACR);
				rmIEntity.partyLastPeriodACR =job.getString(AppsConstant.JSON_PARTYRECEIPTLASTPERIODACR);
				rmIEList.add(rmIEntity);
			}
			rm.rmItemList = rmIEList;
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
		}
		return rm;
	}

	/**
	 * One entry per receipt, with date and number as text and amount as a number; product name and
	 * quantity stay unset on these entities.
	 */
	public static List<RmDetailsEntity> getReceiptList(String msg) {
		List<RmDetailsEntity> rmDetailsEtyList = new ArrayList<RmDetailsEntity>();
		try {
			JSONObject obj = new JSONObject(msg);
			JSONArray array = obj.getJSONArray(AppsConstant.JSON_receiptDetailList);
			for (int i = 0; i < array.length(); i++) {
				JSONObject job = array.getJSONObject(i);
				RmDetailsEntity rmDtlsEntity= new RmDetailsEntity();
				rmDtlsEntity.receiptDate = job.getString(AppsConstant.JSON_RECEIPTDAET);
				rmDtlsEntity.receiptNo = job.getString(AppsConstant.JSON_RECEIPTNO);
				rmDtlsEntity.Amt = job.getDouble(AppsConstant.JSON_ORDER_AMT);
				rmDetailsEtyList.add(rmDtlsEntity);
			}
			
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
		}
		return rmDetailsEtyList;
	}
	
	
	/**
	 * Fills each ClientShopVo through its setters with id, name and report status, all required.
	 * It returns the shops read before any failure, or an empty list for a bad body.
	 */
	public static List<ClientShopVo> getShopList(String msg) {
		Log.i(TAG, "===== getRetailReportShopList =====");
		List<ClientShopVo> shopList = new ArrayList<ClientShopVo>();
		try {
			JSONObject obj = new JSONObject(msg);
			JSONArray array = obj.getJSONArray(AppsConstant.JSON_SHOP_LIST);
			for (int i = 0; i < array.length(); i++) {
				JSONObject job = array.getJSONObject(i);
				ClientShopVo shopItem = new ClientShopVo();
				shopItem.setShopId(job.getString(AppsConstant.JSON_SHOP_ID));
				shopItem.setShopName(job.getString(AppsConstant.JSON_SHOP_NAME));
				shopItem.setReportStatus(job.getString(AppsConstant.JSON_SHOP_REPORT_STATUS));
				shopList.add(shopItem);
			}
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
		}
		return shopList;
	}
	
	/**
	 * The list is created before the key lookup, so a missing itemList key returns an empty list
	 * instead of null; a successful Gson call replaces it with the converted array.
	 */
	public static List<ClientRetailReportVo> shopRetailList(String msg){
		List<ClientRetailReportVo> productList = null;
		try {
			productList=new ArrayList<ClientRetailReportVo>();
			JSONObject obj = new JSONObject(msg);
			// get throws JSONException when the key is absent, and that is the path that keeps the
			// empty list.
			Object retankObj=obj.get("itemList");
			String jsonStrForGson=retankObj.toString();
			GsonBuilder builder=new GsonBuilder();
			Gson myGson=builder.create();
			productList=myGson.fromJson(jsonStrForGson, new TypeToken<List<ClientRetailReportVo>>(){}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return  productList;
	}
	
	/**
	 * Same steps as shopRetailList over the productList key, including the empty-list result when
	 * the key is missing.
	 */
	public static List<ClientRetailReportVo> getAddProductList(String msg){
		List<ClientRetailReportVo> productList = null;
		try {
			productList=new ArrayList<ClientRetailReportVo>();
			JSONObject obj = new JSONObject(msg);
			Object retankObj=obj.get("productList");
			GsonBuilder builder=new GsonBuilder();
			Gson myGson=builder.create();
			String jsonStrForGson=retankObj.toString();
			productList=myGson.fromJson(jsonStrForGson, new TypeToken<List<ClientRetailReportVo>>(){}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return  productList;
	}
	
	/**
	 * Converts the shopReportInfo object with Gson into a ClientShopReportInfo; a missing key or a
	 * body that is not JSON returns null.
	 */
	public static ClientShopReportInfo getReportList(String msg){
		ClientShopReportInfo productList = null;
		try {
			JSONObject obj = new JSONObject(msg);
			Object retankObj=obj.get("shopReportInfo");
			GsonBuilder builder=new GsonBuilder();
			Gson myGson=builder.create();
			String jsonStrForGson=retankObj.toString();
			// Gson maps by field name, so JSON keys with no matching field are ignored, and fields
			// with no matching key keep their default values.
			productList=myGson.fromJson(jsonStrForGson, ClientShopReportInfo.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return  productList;
	}
	
	/**
	 * Converts the shopReportDetail object into a ClientShopReportDetailVo, or returns null when
	 * the key is missing or the body is not JSON.
	 */
	public static ClientShopReportDetailVo getReportDetailsList(String msg){
		ClientShopReportDetailVo productList = null;
		try {
			JSONObject obj = new JSONObject(msg);
			Object retankObj=obj.get("shopReportDetail");
			GsonBuilder builder=new GsonBuilder();
			Gson myGson=builder.create();
			String jsonStrForGson=retankObj.toString();
			productList=myGson.fromJson(jsonStrForGson, ClientShopReportDetailVo.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return  productList;
	}
	
	/**
	 * Converts the returnOrderVo object into a ClientReturnOrderVo, or returns null when the key
	 * is missing or the body is not JSON.
	 */
	public static ClientReturnOrderVo getBuildReturned(String msg){
		ClientReturnOrderVo vo = null;
		try {
			JSONObject obj = new JSONObject(msg);
			Object retankObj=obj.get("returnOrderVo");
			GsonBuilder builder=new GsonBuilder();
			Gson myGson=builder.create();
			String jsonStrForGson=retankObj.toString();
			vo=myGson.fromJson(jsonStrForGson, ClientReturnOrderVo.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return  vo;
	}
	
	/**
	 * Unlike shopRetailList, the list starts as null here, so a missing itemList key returns null
	 * instead of an empty list.
	 */
	public static List<BatchOrderItemVo> getAddReturnedProdut(String msg){
		List<BatchOrderItemVo> productList = null;
		try {
			JSONObject obj = new JSONObject(msg);
			Object retankObj=obj.get("itemList");
			GsonBuilder builder=new GsonBuilder();
			Gson myGson=builder.create();
			String jsonStrForGson=retankObj.toString();
			productList=myGson.fromJson(jsonStrForGson, new TypeToken<List<BatchOrderItemVo>>(){}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return  productList;
	}
	
	/**
	 * Converts the returnOrderDetail object into a ClientReturnOrderDetail; null when the key is
	 * missing.
	 */
	public static ClientReturnOrderDetail parsingReturnedDetails(String msg){
		ClientReturnOrderDetail productList = null;
		try {
			JSONObject obj = new JSONObject(msg);
			Object retankObj=obj.get("returnOrderDetail");
			GsonBuilder builder=new GsonBuilder();
			Gson myGson=builder.create();
			String jsonStrForGson=retankObj.toString();
			productList=myGson.fromJson(jsonStrForGson, ClientReturnOrderDetail.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return  productList;
	}
	/** 上报产品详情*/
    public static ClientReportProductInfo parsingReportProductDetails(String msg) {
        
        // Reads the reportProductInfo object with Gson; the result is null when that key is absent
        // or the body is not JSON.
        ClientReportProductInfo productList = null;
        try {
            JSONObject obj = new JSONObject(msg);
            Object retankObj = obj.get("reportProductInfo");
            GsonBuilder builder = new GsonBuilder();
            Gson myGson = builder.create();
            String jsonStrForGson = retankObj.toString();
            productList = myGson.fromJson(jsonStrForGson, ClientReportProductInfo.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return productList;
    }
    /** 帐龄报表查询*/
	public static ClientAccountAgeInfo parsingAccountAgeInfo(String msg){
		// Converts the customerReport object into a ClientAccountAgeInfo; null when the key is
		// missing.
		ClientAccountAgeInfo productList = null;
		try {
			JSONObject obj = new JSONObject(msg);
			Object retankObj=obj.get("customerReport");
			GsonBuilder builder=new GsonBuilder();
			Gson myGson=builder.create();
			String jsonStrForGson=retankObj.toString();
			productList=myGson.fromJson(jsonStrForGson, ClientAccountAgeInfo.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return  productList;
	}
	
	/**
	 * Converts the whole response instead of one key. Parsing into a JSONObject first only checks
	 * that the body is a JSON object, so anything else returns null. Gson then maps the top-level
	 * keys onto ClientAccountAgeDetailsInfo.
	 */
	public static ClientAccountAgeDetailsInfo parsingAccountAgeDetailInfo(String msg){
		ClientAccountAgeDetailsInfo productList = null;
		try {
			JSONObject obj = new JSONObject(msg);
			GsonBuilder builder = new GsonBuilder();
			Gson myGson = builder.create();
			String jsonStrForGson = obj.toString();
			productList = myGson.fromJson(jsonStrForGson, ClientAccountAgeDetailsInfo.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return productList;
	}
	
	/**
	 * Same whole-response conversion as parsingAccountAgeDetailInfo, mapped onto
	 * ClientBackProfitInfo; null when the body is not a JSON object.
	 */
	public static ClientBackProfitInfo parsingBackProfitInfo(String msg){
		ClientBackProfitInfo productList = null;
		try {
			JSONObject obj = new JSONObject(msg);
			GsonBuilder builder = new GsonBuilder();
			Gson myGson = builder.create();
			String jsonStrForGson = obj.toString();
			productList = myGson.fromJson(jsonStrForGson, ClientBackProfitInfo.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return productList;
	}

	/**
	 * Converts the rebateDetail object into a ClientBackProfitDetailInfo; null when the key is
	 * missing.
	 */
	public static ClientBackProfitDetailInfo parsingBackProfitDetail(String msg){
		ClientBackProfitDetailInfo info = null;
		try {
			JSONObject obj = new JSONObject(msg);
			Object retankObj=obj.get("rebateDetail");
			GsonBuilder builder=new GsonBuilder();
			Gson myGson=builder.create();
			String jsonStrForGson=retankObj.toString();
			info=myGson.fromJson(jsonStrForGson, ClientBackProfitDetailInfo.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return  info;
	}
	
	/**
	 * Converts the object under the key customerInentory, spelled as it is here, into a
	 * ClientStockInvInfo; null when the key is missing.
	 */
	public static ClientStockInvInfo parsingStockInvInfo(String msg){
		ClientStockInvInfo info = null;
		try {
			JSONObject obj = new JSONObject(msg);
			Object retankObj=obj.get("customerInentory");
			GsonBuilder builder=new GsonBuilder();
			Gson myGson=builder.create();
			String jsonStrForGson=retankObj.toString();
			info=myGson.fromJson(jsonStrForGson, ClientStockInvInfo.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return  info;
	}
	
	/**
	 * Whole-response conversion onto ClientStockInvDetailsInfo; null when the body is not a JSON
	 * object.
	 */
	public static ClientStockInvDetailsInfo parsingStockInvDetailInfo(String msg){
		ClientStockInvDetailsInfo info = null;
		try {
			JSONObject obj = new JSONObject(msg);
			GsonBuilder builder = new GsonBuilder();
			Gson myGson = builder.create();
			String jsonStrForGson = obj.toString();
			info = myGson.fromJson(jsonStrForGson, ClientStockInvDetailsInfo.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}
	
	/**
	 * Uses ClientStockInvInfo as the target for the inentoryAge object as well, so fields that
	 * appear in only one of the two replies stay at their defaults when the other reply is parsed.
	 */
	public static ClientStockInvInfo parsingInentoryAgeInfo(String msg){
		ClientStockInvInfo info = null;
		try {
			JSONObject obj = new JSONObject(msg);
			Object retankObj=obj.get("inentoryAge");
			GsonBuilder builder=new GsonBuilder();
			Gson myGson=builder.create();
			String jsonStrForGson=retankObj.toString();
			info=myGson.fromJson(jsonStrForGson, ClientStockInvInfo.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return  info;
	}
	
	/**
	 * Whole-response conversion onto ClientAgeTnvDetailsInfo; null when the body is not a JSON
	 * object.
	 */
	public static ClientAgeTnvDetailsInfo parsingAgeTnvDetailInfo(String msg){
		ClientAgeTnvDetailsInfo info = null;
		try {
			JSONObject obj = new JSONObject(msg);
			GsonBuilder builder = new GsonBuilder();
			Gson myGson = builder.create();
			String jsonStrForGson = obj.toString();
			info = myGson.fromJson(jsonStrForGson, ClientAgeTnvDetailsInfo.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}

	/**
	 * Whole-response conversion onto ClientInventoryDetailsInfo; null when the body is not a JSON
	 * object.
	 */
	public static ClientInventoryDetailsInfo parsingInverterDetailInfo(String msg){
		ClientInventoryDetailsInfo info = null;
		try {
			JSONObject obj = new JSONObject(msg);
			GsonBuilder builder = new GsonBuilder();
			Gson myGson = builder.create();
			String jsonStrForGson = obj.toString();
			info = myGson.fromJson(jsonStrForGson, ClientInventoryDetailsInfo.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}
	
	/**
	 * Converts the logisticsDetailVoList array into InventoryItemDetail objects; null when the key
	 * is missing.
	 */
	public static List<InventoryItemDetail> parsingLookLogistics(String msg){
		List<InventoryItemDetail> info = null;
		try {
			JSONObject obj = new JSONObject(msg);
			Object retankObj=obj.get("logisticsDetailVoList");
			GsonBuilder builder=new GsonBuilder();
			Gson myGson=builder.create();
			String jsonStrForGson=retankObj.toString();
			info=myGson.fromJson(jsonStrForGson, new TypeToken<List<InventoryItemDetail>>(){}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return  info;
	}
	
	/**
	 * Converts the logisticsVoList array into InventoryItem objects; null when the key is missing.
	 */
	public static List<InventoryItem> parsingLogisticsList(String msg){
		List<InventoryItem> info = null;
		try {
			JSONObject obj = new JSONObject(msg);
			Object retankObj=obj.get("logisticsVoList");
			GsonBuilder builder=new GsonBuilder();
			Gson myGson=builder.create();
			String jsonStrForGson=retankObj.toString();
			info=myGson.fromJson(jsonStrForGson, new TypeToken<List<InventoryItem>>(){}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return  info;
	}
	
	
	/**
	 * Whole-response conversion onto UpSampleInfo; null when the body is not a JSON object.
	 */
	public static UpSampleInfo parsingUpSampleInfo(String msg){
		UpSampleInfo info = null;
		try {
			JSONObject obj = new JSONObject(msg);
			GsonBuilder builder = new GsonBuilder();
			Gson myGson = builder.create();
			String jsonStrForGson = obj.toString();
			info = myGson.fromJson(jsonStrForGson, UpSampleInfo.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}
	
	/**
	 * Converts the orderDetail object into an UpSampleDtsEntity; null when the key is missing.
	 */
	public static UpSampleDtsEntity parsingUpSampleDtsEntity(String msg){
		UpSampleDtsEntity info = null;
		try {
			JSONObject obj = new JSONObject(msg);
			Object retankObj=obj.get("orderDetail");
	        GsonBuilder builder=new GsonBuilder();
	        Gson myGson=builder.create();
	        String jsonStrForGson=retankObj.toString();
	        info=myGson.fromJson(jsonStrForGson, UpSampleDtsEntity.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}
	
	/***查询通知***/
	public static List<NoticeItem> parsingNotices(String msg) {
		// Returns the list Gson builds from the msgList array, or null when that key is missing or
		// the body is not JSON.
		List<NoticeItem> info = null;
		try {
			JSONObject obj = new JSONObject(msg);
			Object retankObj =obj.get("msgList");
			GsonBuilder builder = new GsonBuilder();
			Gson myGson = builder.create();
			String jsonStrForGson = retankObj.toString();
			info = myGson.fromJson(jsonStrForGson, new TypeToken<List<NoticeItem>>(){}.getType());
		} catch(JSONException e) {
			e.printStackTrace();
		}
		return info;		
	}
	
	/** 通知详情 ***/
	public static NoticeDetail parsingNoticeDetail(String msg) {
		// Converts the msgVo object into a NoticeDetail; null when the key is missing.
		NoticeDetail info = null;
		try {
			JSONObject obj = new JSONObject(msg);
			Object retankObj =obj.get("msgVo");
			GsonBuilder builder = new GsonBuilder();
			Gson myGson = builder.create();
			String jsonStrForGson = retankObj.toString();
			info = myGson.fromJson(jsonStrForGson, NoticeDetail.class);
		} catch(JSONException e) {
			e.printStackTrace();
		}
		return info;		
	}

	/******返利资金查询商店列表*******/
	public static List<ClientShopVo> parsingPushMoneyQuery(String msg) {
		// Converts the shopList array with Gson. getShopList instead fills ClientShopVo by hand
		// through setters and returns an empty list on failure, while this method returns null.
		List<ClientShopVo> info = null;
		try {
			JSONObject obj = new JSONObject(msg);
			Object retankObj =obj.get("shopList");
			GsonBuilder builder = new GsonBuilder();
			Gson myGson = builder.create();
			String jsonStrForGson = retankObj.toString();
			info = myGson.fromJson(jsonStrForGson, new TypeToken<List<ClientShopVo>>(){}.getType());
		} catch(JSONException e) {
			e.printStackTrace();
		}
		return info;		
	}
	
	/****返利资金查询商店详情列表***/
	public static List<ClientCommissionVo> parsingShopPushMoneyDetail(String msg) {
		// Reads the shopList key as well, but maps its elements onto ClientCommissionVo instead of
		// ClientShopVo.
		List<ClientCommissionVo> info = null;
		try {
			JSONObject obj = new JSONObject(msg);
			Object retankObj =obj.get("shopList");
			GsonBuilder builder = new GsonBuilder();
			Gson myGson = builder.create();
			String jsonStrForGson = retankObj.toString();
			info = myGson.fromJson(jsonStrForGson, new TypeToken<List<ClientCommissionVo>>(){}.getType());
		} catch(JSONException e) {
			e.printStackTrace();
		}
		return info;		
	}
	
	// 获取省份数据
	public static List<ProvinceEntity> getProvinceData(String data) {
		// The province, city, county and town readers share these steps, each with its own list
		// key constant and element type; each returns null when its key is missing.
		List<ProvinceEntity> places = null;
		try {
			JSONObject obj = new JSONObject(data);
			Object retankObj = obj.get(AppsConstant.LIST_PROVINCE);
			GsonBuilder builder = new GsonBuilder();
			Gson myGson = builder.create();
			String jsonStrForGson = retankObj.toString();
			places = myGson.fromJson(jsonStrForGson, new TypeToken<List<ProvinceEntity>>() {
			}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return places;
	}

	// 获取城市数据
	public static List<CityEntity> getCityData(String data) {
		// City list under its own constant key; null when the key is missing.
		List<CityEntity> places = null;
		try {
			JSONObject obj = new JSONObject(data);
			Object retankObj = obj.get(AppsConstant.LIST_CITY);
			GsonBuilder builder = new GsonBuilder();
			Gson myGson = builder.create();
			String jsonStrForGson = retankObj.toString();
			places = myGson.fromJson(jsonStrForGson, new TypeToken<List<CityEntity>>() {
			}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return places;
	}

	// 获取县城市数据
	public static List<CountyEntity> getCountyData(String data) {
		// County list under its own constant key; null when the key is missing.
		List<CountyEntity> places = null;
		try {
			JSONObject obj = new JSONObject(data);
			Object retankObj = obj.get(AppsConstant.LIST_COUNTY);
			GsonBuilder builder = new GsonBuilder();
			Gson myGson = builder.create();
			String jsonStrForGson = retankObj.toString();
			places = myGson.fromJson(jsonStrForGson, new TypeToken<List<CountyEntity>>() {
			}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return places;
	}

	// 获取城镇数据
	public static List<TownEntity> getTownData(String data) {
		// Town list under its own constant key; null when the key is missing.
		List<TownEntity> places = null;
		try {
			JSONObject obj = new JSONObject(data);
			Object retankObj = obj.get(AppsConstant.LIST_TOWN);
			GsonBuilder builder = new GsonBuilder();
			Gson myGson = builder.create();
			String jsonStrForGson = retankObj.toString();
			places = myGson.fromJson(jsonStrForGson, new TypeToken<List<TownEntity>>() {
			}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return places;
	}

	// 获取结算客户数据
	public static List<SettleCustomerEntity> getSettleCustomerList(String data) {
		// Converts settleCustomerList with Gson. Unlike getCustomerManifest, which reads settle
		// customers by hand and requires each field, absent fields here simply stay unset; a
		// missing key returns null.
		List<SettleCustomerEntity> SettleCustomer = null;
		try {
			JSONObject obj = new JSONObject(data);
			Object retankObj = obj.get("settleCustomerList");
			GsonBuilder builder = new GsonBuilder();
			Gson myGson = builder.create();
			String jsonStrForGson = retankObj.toString();
			SettleCustomer = myGson.fromJson(jsonStrForGson, new TypeToken<List<SettleCustomerEntity>>() {
			}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return SettleCustomer;
	}

	/**
	 * Converts the resOrderHeaderApplyList array into ResOrderHeaderApplyEntity objects; null when
	 * the key is missing.
	 */
	public static List<ResOrderHeaderApplyEntity> getBigCaseList(String data){
		List<ResOrderHeaderApplyEntity> resOrderList=null;
		try {
			JSONObject obj = new JSONObject(data);
			Object retankObj = obj.get("resOrderHeaderApplyList");
			GsonBuilder builder = new GsonBuilder();
			Gson myGson = builder.create();
			String jsonStrForGson = retankObj.toString();
			resOrderList = myGson.fromJson(jsonStrForGson, new TypeToken<List<ResOrderHeaderApplyEntity>>() {
			}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resOrderList;
	}

	/**
	 * Builds a big-case detail from five optional lists read with Gson, each empty when its key is
	 * absent, plus two required default ids. The ids are read after the lists, and every
	 * assignment to bigcaseDetail comes after both reads. So a missing default id returns an
	 * entity with neither lists nor ids set, even when the lists parsed.
	 */
	public static BigCaseDetailEntity getBigCaseDetailEntity(String msg) {
		BigCaseDetailEntity bigcaseDetail = new BigCaseDetailEntity();
		List<BatchOrderItemVo> itemList = new ArrayList<BatchOrderItemVo>();
		List<RecPartyVo> recPartyList = new ArrayList<RecPartyVo>();
		List<RecCustomerAddressEntity> addrList = new ArrayList<RecCustomerAddressEntity>();
		List<ReturnTypeVo> typeList=new ArrayList<ReturnTypeVo>();
		List<RecFacilityVo> facilityList=new ArrayList<RecFacilityVo>();
		JSONObject obj = null;
		try {
			obj = new JSONObject(msg);
			// Each list is fetched only after has confirms its key; the nested catch handles a
			// JSONException for that list alone and leaves it empty.
			if(obj.has("facilityList")){
				try {
					Object returnObj=obj.get("facilityList");
					Gson myGson=new GsonBuilder().create();
					String jsonStrForGson=returnObj.toString();
					facilityList=myGson.fromJson(jsonStrForGson, new TypeToken<List<RecFacilityVo>>(){}.getType());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if(obj.has("itemVoList")){
				try {
					Object retankObj=obj.get("itemVoList");
					GsonBuilder builder=new GsonBuilder();
					Gson myGson=builder.create();
					String jsonStrForGson=retankObj.toString();
					itemList=myGson.fromJson(jsonStrForGson, new TypeToken<List<BatchOrderItemVo>>(){}.getType());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			if(obj.has("receivePartyList")){
				try {
					Object returnObj=obj.get("receivePartyList");
					Gson myGson=new GsonBuilder().create();
					String jsonStrForGson=returnObj.toString();
					recPartyList=myGson.fromJson(jsonStrForGson, new TypeToken<List<RecPartyVo>>(){}.getType());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			if(obj.has("receiveAddressList")){
				try {
					Object returnObj=obj.get("receiveAddressList");
					Gson myGson=new GsonBuilder().create();
					String jsonStrForGson=returnObj.toString();
					addrList=myGson.fromJson(jsonStrForGson, new TypeToken<List<RecCustomerAddressEntity>>(){}.getType());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			if(obj.has("orderTypeList")){
				try {
					Object returnObj=obj.get("orderTypeList");
					Gson myGson=new GsonBuilder().create();
					String jsonStrForGson=returnObj.toString();
					typeList=myGson.fromJson(jsonStrForGson, new TypeToken<List<ReturnTypeVo>>(){}.getType());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// Both default ids are required; a missing one jumps to the outer catch before any
			// field is assigned.
			bigcaseDetail.defaultReceivePartyId=obj.getString(AppsConstant.JSON_PROJECT_DEFAULTRECPATYID);
			bigcaseDetail.defaultReceiveAddressId=obj.getString(AppsConstant.JSON_PROJECT_DEFAULTRECADDRID);
			bigcaseDetail.facilityList=facilityList;
			bigcaseDetail.itemVoList=itemList;
			bigcaseDetail.orderTypeList=typeList;
			bigcaseDetail.receiveAddressList=addrList;
			bigcaseDetail.receivePartyList=recPartyList;

		} catch (JSONException e) {
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
		}
		return bigcaseDetail;
	}

	// 获取产品明细数据
	public static List<BatchOrderItemVo> getProductSupply(String data) {
		// Converts the itemVoList array into BatchOrderItemVo objects; null when the key is
		// missing or the body is not JSON.
		List<BatchOrderItemVo> itemList = null;
		try {
			JSONObject obj = new JSONObject(data);
			Object retankObj = obj.get("itemVoList");
			GsonBuilder builder = new GsonBuilder();
			Gson myGson = builder.create();
			String jsonStrForGson = retankObj.toString();
			itemList = myGson.fromJson(jsonStrForGson, new TypeToken<List<BatchOrderItemVo>>() {
			}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return itemList;
	}

	// 获取地址
	public static AddressEntity getAddress(String msg) {
		// The address list is optional and defaults to empty, while the default address id is
		// required. If the id is missing, neither field is assigned and the AddressEntity comes
		// back unfilled. Only JSONException is caught, so a Gson mapping error escapes.
		AddressEntity address = new AddressEntity();
		List<RecCustomerAddressEntity> addrList = new ArrayList<RecCustomerAddressEntity>();
		JSONObject obj = null;
		try {
			obj = new JSONObject(msg);
			if(obj.has("receiveAddressList")){
				Object returnObj=obj.get("receiveAddressList");
				Gson myGson=new GsonBuilder().create();
				String jsonStrForGson=returnObj.toString();
				addrList=myGson.fromJson(jsonStrForGson, new TypeToken<List<RecCustomerAddressEntity>>(){}.getType());
			}
			// Read after the list, so the list is only attached when the default id is present.
			address.defaultReceiveAddressId=obj.getString(AppsConstant.JSON_PROJECT_DEFAULTRECADDRID);
			address.receiveAddressList=addrList;
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
		}
		return address;
	}


	// 获取产品线数据
	public static List<ProductLine> getProductLineItem(String data) {
		// Converts the top-level productFamilyList array into ProductLine objects; null when the
		// key is missing. getCustomerManifest reads a list under the same key from its nested
		// order object instead.
		List<ProductLine> productList = null;
		try {
			JSONObject obj = new JSONObject(data);
			Object retankObj = obj.get("productFamilyList");
			GsonBuilder builder = new GsonBuilder();
			Gson myGson = builder.create();
			String jsonStrForGson = retankObj.toString();
			productList = myGson.fromJson(jsonStrForGson, new TypeToken<List<ProductLine>>() {
			}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return productList;
	}
}
