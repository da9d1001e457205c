/*
 * Builds the request parameters for each server operation the client offers and hands them to
 * HttpUtils.requestHttp together with the caller's ResponseHandler. Every method except login
 * posts to AppsConstant.API_URL and picks the operation through the PARAM_SERVER_ID value, so the
 * same endpoint serves orders, returns, retail reports, targets, notices and address lookups.
 * Submission methods flatten an entity into a JSON object string and its line items into a JSON
 * array string, each sent as a single parameter. A few methods read shared static state from
 * MyApplication (userRole, userId), so those fields must be set before the calls run. Every method
 * returns null; any answer from the server reaches the caller only through the handler.
 */
package com.ralsadex.cloud.util;

import android.content.Context;

import com.ralsadex.cloud.bean.BatchOrderItemVo;
import com.ralsadex.cloud.bean.ClientCustomerBackProfitDetailItem;
import com.ralsadex.cloud.bean.ClientRetailReportVo;
import com.ralsadex.cloud.bean.OrderEntity;
import com.ralsadex.cloud.bean.OrderItemEntity;
import com.ralsadex.cloud.bean.ProductVoList;
import com.ralsadex.cloud.bean.SubmitProjectEntity;
import com.ralsadex.cloud.client.BaseActivity;
import com.ralsadex.cloud.client.MyApplication;
import com.ralsadex.cloud.network.HttpUtils;
import com.ralsadex.cloud.network.ResponseHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stateless holder of static request builders; it keeps no fields, so calls from different screens
 * share nothing here except the static MyApplication values some methods read.
 */
public class RequestUtils {

    /**
     * Login is the one call sent to API_LOGIIN instead of API_URL, and it carries neither a
     * PARAM_SERVER_ID nor the PARAM_ETC timestamp the other requests add. A null pwd throws
     * NullPointerException at getBytes, before any request is built.
     */
    public static String login(Context context, String name, String pwd, String imsi, ResponseHandler handler){

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(AppsConstant.PARAM_LOGIN_NAME, name);
        // The password is never put in the map as typed; its bytes, taken in the platform default
        // charset, are passed through the package's Base64.encode and that string is sent instead.
        paramsMap.put(AppsConstant.PARAM_LOGIN_PWD, Base64.encode(pwd.getBytes()));
        paramsMap.put(AppsConstant.PARAM_LOGIN_IMSI, imsi);
        HttpUtils.requestHttp(context, AppsConstant.API_LOGIIN, true, paramsMap, handler);
        return null;
    }

    /**
     * First registration step, operation code PARAM_SERVER_11, with user id, name and phone
     * number; unlike most queries it adds no PARAM_ETC timestamp.
     */
    public static String Register(Context context, String userId, String name, String phoneNumber, ResponseHandler handler){

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_11);
        paramsMap.put(AppsConstant.PARAM_REGISTER_USERID, userId);
        paramsMap.put(AppsConstant.PARAM_REGISTER_NAME, name);
        paramsMap.put(AppsConstant.PARAM_REGISTER_PHONENUMBER, phoneNumber);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }

    /**
     * Second registration step, operation code PARAM_SERVER_12; it repeats the first step's fields
     * and adds a branch id and the IMSI, the latter under the same PARAM_LOGIN_IMSI key that login
     * uses.
     */
    public static String RegisterTwo(Context context,String branchId, String userId, String Name, String phoneNumber, String imsiNum, ResponseHandler handler){

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID,AppsConstant.PARAM_SERVER_12);
        paramsMap.put(AppsConstant.PARAM_REGISTER_BRANCHID, branchId);
        paramsMap.put(AppsConstant.PARAM_REGISTER_USERID, userId);
        paramsMap.put(AppsConstant.PARAM_REGISTER_NAME, Name);
        paramsMap.put(AppsConstant.PARAM_REGISTER_PHONENUMBER, phoneNumber);
        paramsMap.put(AppsConstant.PARAM_LOGIN_IMSI, imsiNum);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }

    /**
     * Paged order list, operation code PARAM_SERVER_2. Every filter is passed as given, so a null
     * or empty filter is left for the server to interpret; the order type travels under
     * JSON_orderTypeId rather than a PARAM_ key.
     */
    public static String queryOrderList(Context context, String userId, String ordCustomId,
            String beginDate, String endDate, String ordStatus, String orderTypeId,int firstRec,int endRec, ResponseHandler handler) {

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_2);
        // PARAM_ETC holds the current time in milliseconds, so two otherwise identical requests
        // always differ in this one parameter; most methods below add the same field.
        paramsMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramsMap.put(AppsConstant.PARAM_ORDER_ORDCUSTOMID, ordCustomId);
        paramsMap.put(AppsConstant.PARAM_ORDER_BEGINDATA, beginDate);
        paramsMap.put(AppsConstant.PARAM_ORDER_ENDDATE, endDate);
        paramsMap.put(AppsConstant.PARAM_ORDER_ORDSTATUS, ordStatus);
        // The record bounds are ints turned into decimal strings, e.g. firstRec 1 and endRec 20
        // become "1" and "20"; no check here keeps firstRec below endRec.
        paramsMap.put(AppsConstant.PARAM_ORDER_FIRSTREC, String.valueOf(firstRec));
        paramsMap.put(AppsConstant.PARAM_ORDER_ENDREC, String.valueOf(endRec));
        paramsMap.put(AppsConstant.JSON_orderTypeId, orderTypeId);
        //请求
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }

    /**
     * Fetches one order by id with operation code PARAM_SERVER_3; the user id goes under
     * PARAM_ORDER_USERID, the key almost every request in this class uses for the user.
     */
    public static String queryOrderDetail(Context context, String user_id, String order_id, ResponseHandler handler){

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_3);
        paramsMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID, user_id);
        paramsMap.put(AppsConstant.PARAM_ORDER_ORDERID, order_id);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }

    /**
     * Customer search by name, operation code PARAM_SERVER_4; the name is sent as given, so
     * matching rules for partial or empty names are the server's.
     */
    public static String getCustomerList(Context context, String user_id, String customer_name, ResponseHandler handler) {

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_4);
        paramsMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID, user_id);
        paramsMap.put(AppsConstant.PARAM_CUSTOMER_NAME, customer_name);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }

    /**
     * Same parameter shape as getCustomerList but with operation code PARAM_SERVER_5; the
     * customer_id argument is placed under the PARAM_CUSTOMER_NAME key, so a maintainer changing
     * either method should keep that key in mind.
     */
    public static String getCustomerManifest(Context context, String user_id, String customer_id, ResponseHandler handler) {

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_5);
        paramsMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID, user_id);
        paramsMap.put(AppsConstant.PARAM_CUSTOMER_NAME, customer_id);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }

    /**
     * Paged product search, operation code PARAM_SERVER_6, filtered by name, customer, facility,
     * product line and the sampleToSal flag. Paging uses the PARAM_PRODUCT_ bound keys, not the
     * PARAM_ORDER_ ones used by the order list.
     */
    public static String getItemProduct(Context context, String user_id, String product_name, String customer_id, String factility_id,
            String productLineId,String sampleToSal,int first, int end, ResponseHandler handler) {

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_6);
        paramsMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID, user_id);
        paramsMap.put(AppsConstant.PARAM_PRODUCT_NAME, product_name);
        paramsMap.put(AppsConstant.PARAM_ORDER_CUSTOMER_ID, customer_id);
        paramsMap.put(AppsConstant.JSON_ITEM_FACILITY_ID, factility_id);
        paramsMap.put(AppsConstant.PARAM_PRODUCT_FIRSTREC, String.valueOf(first));
        paramsMap.put(AppsConstant.PARAM_PRODUCT_ENDREC, String.valueOf(end));
        paramsMap.put(AppsConstant.JSON_sampleToSal, sampleToSal);
        // The product line id goes under the literal key "productFamilyId", written inline instead
        // of through an AppsConstant field; storageCheck uses the same literal.
        paramsMap.put("productFamilyId", productLineId);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }

    /**
     * Submits a new order with operation code PARAM_SERVER_7. Header fields from the OrderEntity
     * go into one map that becomes a JSON object string, line items become a JSON array string,
     * and the summed item volume is added to the header before it is serialized. order and
     * order.Items must be non-null, and MyApplication.userRole must be set, or the method throws
     * before sending.
     */
    public static String submitOrder(Context context, String userId,Boolean isNewAddress, OrderEntity order, ResponseHandler handler) {

        Map<String, String> map = new HashMap<String, String>();
        map.put(AppsConstant.PARAM_ORDER_USERID, userId);
        map.put(AppsConstant.PARAM_ORDER_CUSTOMER_ID, order.CustomerId);
        map.put(AppsConstant.PARAM_ORDER_CUSTOMER_NAME, order.CustomerName);
        map.put(AppsConstant.PARAM_ORDER_SETTLE_ID, order.SettleCustomerId);
        map.put(AppsConstant.PARAM_ORDER_SETTLE_NAME, order.SettleCustomerName);
        map.put(AppsConstant.PARAM_ORDER_REC_ID, order.RecCustomerId);
        map.put(AppsConstant.PARAM_ORDER_REC_NAME, order.RecCustomerName);
        map.put(AppsConstant.PARAM_ORDER_USING_REBATE, order.UsingRebate);
        map.put(AppsConstant.PARAM_ORDER_SHIPPINGFEE, order.shippingFee);
        map.put(AppsConstant.PARAM_ORDER_CUSTOMER_ORDERID, order.CustomerOrderId);
        map.put(AppsConstant.PARAM_ORDER_COMMENT, order.Comment);
        map.put(AppsConstant.PARAM_ORDER_SHIPMETHOD, order.shipMethod);
        map.put(AppsConstant.JSON_ORDER_ORDER_DATE, order.OrderDate);
        map.put(AppsConstant.JSON_SUBORDERTYPEID, order.subOrderTypeId);

        // isNewAddress is a Boolean, so a null value throws NullPointerException when unboxed
        // here. False sends only the saved address id and text; true sends the full province,
        // city, county, town, contact and phone set. Exactly one of the two groups is ever sent.
        if (!isNewAddress) {

            map.put(AppsConstant.PARAM_ORDER_ADDRESS_ID, order.AddressId);
            map.put(AppsConstant.PARAM_ORDER_ADDRESS, order.Address);
        }else if (isNewAddress) {

            map.put(AppsConstant.JSON_ADRESS_PROVINCEID, order.provinceId);
            map.put(AppsConstant.JSON_ADRESS_PROVINCE, order.province);
            map.put(AppsConstant.JSON_ADRESS_CITYID, order.cityId);
            map.put(AppsConstant.JSON_ADRESS_CITY, order.city);
            map.put(AppsConstant.JSON_ADRESS_COUNTYID, order.countyId);
            map.put(AppsConstant.JSON_ADRESS_COUNTY, order.county);
            map.put(AppsConstant.JSON_ADRESS_TOWNID, order.townId);
            map.put(AppsConstant.JSON_ADRESS_TOWN, order.town);
            map.put(AppsConstant.JSON_CONTACT_NAME, order.contactName);
            map.put(AppsConstant.JSON_ADRESS_DETAIL, order.detailAddress);
            map.put(AppsConstant.JSON_PHONE, order.phone);
        }

            // Invoice title, whole-install flag, the two bill picture values and the product line
            // are sent whatever the address choice.
            map.put(AppsConstant.JSON_SETTLE_INVOICETITLE, order.invoiceHeader);
            map.put(AppsConstant.JSON_SETTLE_ISWHOLEINSTALL, order.isWholeInstall);
            map.put(AppsConstant.JSON_SETTLE_INVOICEPIC, order.billPic1);
            map.put(AppsConstant.JSON_SETTLE_RECEIPTPIC, order.billPic2);
            map.put(AppsConstant.JSON_SETTLE_PRODUCTFAMILYID, order.productLineId);

        // One mapItems instance is refilled for every item; each JSONObject is built from it right
        // after the puts, so every array element reflects the values set during its own loop pass.
        JSONArray jsonArray = new JSONArray();
        Map<String, String> mapItems = new HashMap<String, String>();
        double volume = 0;

        for(int i = 0;i < order.Items.size(); i++){

            OrderItemEntity item = order.Items.get(i);
            mapItems.put(AppsConstant.PARAM_ORDER_ITEM_ID, item.InventoryItemId);
            mapItems.put(AppsConstant.PARAM_ORDER_ITEM_FACILITY_ID, item.FacilityId);
            mapItems.put(AppsConstant.PARAM_ORDER_ITEM_FACILITY_NAME, item.FactilityName);
            mapItems.put(AppsConstant.PARAM_ORDER_ITEM_PRODUCT_ID, item.ProductId);
            mapItems.put(AppsConstant.PARAM_ORDER_ITEM_PRODUCT_NAME, item.ProductName);
            mapItems.put(AppsConstant.PARAM_ORDER_ITEM_QUANTITY, item.Quantity);
            // 累计总体积 = 单件体积 * 数量
            int counts=Integer.valueOf(BaseActivity.strIsEnmpty(item.Quantity)?"0":item.Quantity);
            double volumes=Double.valueOf(BaseActivity.strIsEnmpty(item.volume)?"0":item.volume);
            // The running total adds unit volume times count for each item through ArithUtil. For
            // example, items with volume "0.25" × quantity "4" and volume "0.1" × quantity "3"
            // give 1.0 + 0.3, a total of 1.3.
            volume=ArithUtil.add(volume,ArithUtil.mul(volumes,counts));
            // The role is read from the static MyApplication.userRole on every item. For
            // ROLE_SALESREP both the retail price and item.Price are sent; for any other role
            // item.retailPrice is sent under the PARAM_ORDER_ITEM_PRICE key and no separate retail
            // price key is set.
            if (MyApplication.userRole.equals(AppsConstant.ROLE_SALESREP)) {

                mapItems.put(AppsConstant.PARAM_ORDER_ITEM_RETAILPRICE, item.retailPrice);
                mapItems.put(AppsConstant.PARAM_ORDER_ITEM_PRICE, item.Price);
            }else {

                mapItems.put(AppsConstant.PARAM_ORDER_ITEM_PRICE, item.retailPrice);
            }
            mapItems.put(AppsConstant.PARAM_ORDER_ITEM_DISCOUNT, item.Discount);
            mapItems.put(AppsConstant.PARAM_ORDER_ISSELECTED, item.IsSelected);
            mapItems.put(AppsConstant.JSON_goodsTypeId, item.goodsTypeId);
            mapItems.put(AppsConstant.JSON_ITEM_PRICEHEADERID, item.priceHeaderId);
            mapItems.put(AppsConstant.JSON_ITEM_PRICEITEMSEQID, item.priceItemSeqId);

            // Each item becomes one JSON object appended in list order, so the array keeps the
            // same order as order.Items.
            JSONObject obj = new JSONObject(mapItems);
            jsonArray.put(obj);
        }
        // The total is stored as String.valueOf(double), so 1.3 becomes "1.3" and an empty item
        // list gives "0.0".
        map.put(AppsConstant.JSON_ITEM_VOLUME, String.valueOf(volume));
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_7);
        paramsMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        // The whole header map is sent as one JSON string under PARAM_ORDER_SUBMIT and the items
        // as one JSON array string under PARAM_ORDER_ITEM_LIST. The user id appears both inside
        // the header JSON and as a top-level parameter.
        paramsMap.put(AppsConstant.PARAM_ORDER_SUBMIT, new JSONObject(map).toString());
        paramsMap.put(AppsConstant.PARAM_ORDER_ITEM_LIST, jsonArray.toString());
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID, userId);

        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }

    /**
     * Sends an order's items as a flat request with operation code PARAM_SERVER_8. Unlike
     * submitOrder, the header fields go straight into the request map instead of a nested JSON
     * string, and no address, invoice or role-dependent price is included.
     */
    public static String backSubmit(Context context, String userId, OrderEntity order, ResponseHandler handler) {

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_8);
        paramsMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramsMap.put(AppsConstant.PARAM_ORDER_CUSTOMER_ID, order.CustomerId);
        paramsMap.put(AppsConstant.JSON_SETTLE_PRODUCTFAMILYID, order.productLineId);
        // The volume is taken as stored on order.volume; this method does not sum the items the
        // way submitOrder does.
        paramsMap.put(AppsConstant.JSON_ITEM_VOLUME, order.volume);
        JSONArray jsonArray = new JSONArray();
        Map<String, String> mapItems = new HashMap<String, String>();
        for(int i = 0;i < order.Items.size(); i++){
            OrderItemEntity item = order.Items.get(i);
            mapItems.put(AppsConstant.PARAM_ORDER_ITEM_ID, item.InventoryItemId);
            mapItems.put(AppsConstant.PARAM_ORDER_ITEM_FACILITY_ID, item.FacilityId);
            mapItems.put(AppsConstant.PARAM_ORDER_ITEM_FACILITY_NAME, item.FactilityName);
            mapItems.put(AppsConstant.PARAM_ORDER_ITEM_PRODUCT_ID, item.ProductId);
            mapItems.put(AppsConstant.PARAM_ORDER_ITEM_PRODUCT_NAME, item.ProductName);
            mapItems.put(AppsConstant.PARAM_ORDER_ITEM_QUANTITY, item.Quantity);
            // Only item.retailPrice is sent as the price here, whatever MyApplication.userRole
            // holds.
            mapItems.put(AppsConstant.PARAM_ORDER_ITEM_PRICE, item.retailPrice);
            mapItems.put(AppsConstant.PARAM_ORDER_ITEM_DISCOUNT, item.Discount);
            // Every item is marked "N" for PARAM_ORDER_ISSELECTED, ignoring item.IsSelected.
            mapItems.put(AppsConstant.PARAM_ORDER_ISSELECTED, "N");
            mapItems.put(AppsConstant.JSON_goodsTypeId, item.goodsTypeId);
            JSONObject obj = new JSONObject(mapItems);
            jsonArray.put(obj);
        }
        paramsMap.put(AppsConstant.PARAM_ORDER_ITEM_LIST, jsonArray.toString());
        Map<String, String> paramsFile = new HashMap<String, String>();
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }

    /**
     * Sends the user id and the given version id with operation code PARAM_SERVER_9; no PARAM_ETC
     * timestamp is added, and the handler alone decides what to do with the server's answer.
     */
    public static String verifyVersion(Context context, String userId, String versionId, ResponseHandler handler) {

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramsMap.put(AppsConstant.PARAM_VERSION_ID, versionId);
        paramsMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_9);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }

    /**
     * Paged stock query, operation code PARAM_SERVER_10, filtered by product name and product
     * line. The filters are collected in a separate map and merged in at the end.
     */
    public static String storageCheck(Context context,String userId,String productName,String productLineId,int first,int end,ResponseHandler handler){

        Map<String,String> paramMap = new HashMap<String,String>();
        paramMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_10);
        Map<String,String> paramsInfo = new HashMap<String,String>();
        paramsInfo.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramsInfo.put(AppsConstant.PARAM_PRODUCT_NAME, productName);
        paramsInfo.put("productFamilyId", productLineId);
        paramMap.put(AppsConstant.PARAM_ORDER_FIRSTREC, String.valueOf(first));
        paramMap.put(AppsConstant.PARAM_ORDER_ENDREC, String.valueOf(end));
        // putAll copies the filter entries into the request map; if a key in paramsInfo matched
        // one already in paramMap, the paramsInfo value would win.
        paramMap.putAll(paramsInfo);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramMap, handler);
        return null;
    }

    /**
     * Same operation code PARAM_SERVER_10 as storageCheck, without the product line filter;
     * callers choose between the two by whether a product line applies.
     */
    public static String storageCheck2(Context context,String userId,String productName,int first,int end,ResponseHandler handler){

        Map<String,String> paramMap = new HashMap<String,String>();
        paramMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_10);
        Map<String,String> paramsInfo = new HashMap<String,String>();
        paramsInfo.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramsInfo.put(AppsConstant.PARAM_PRODUCT_NAME, productName);
        paramMap.put(AppsConstant.PARAM_ORDER_FIRSTREC, String.valueOf(first));
        paramMap.put(AppsConstant.PARAM_ORDER_ENDREC, String.valueOf(end));
        paramMap.putAll(paramsInfo);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramMap, handler);
        return null;
    }

    /**
     * Operation code PARAM_SERVER_13, identified by facility, product and customer rather than an
     * order id; the four ids are merged from a separate map as in storageCheck.
     */
    public static String deleteOrder(Context context,String userId,String factilityId,String productId,String customerId,ResponseHandler handler){

        Map<String,String> paramMap = new HashMap<String,String>();
        paramMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_13);
        paramMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        Map<String,String> paramsInfo = new HashMap<String,String>();
        paramsInfo.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramsInfo.put(AppsConstant.PARAM_ORDER_ITEM_FACILITY_ID, factilityId);
        paramsInfo.put(AppsConstant.PARAM_ORDER_ITEM_PRODUCT_ID, productId);
        paramsInfo.put(AppsConstant.PARAM_ORDER_CUSTOMER_ID, customerId);
        paramMap.putAll(paramsInfo);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramMap, handler);
        return null;
    }

    /**
     * Paged statement query for a year-month and customer name, operation code PARAM_SERVER_14;
     * the format of yearMonth is passed through unchanged, so the caller must supply what the
     * server expects.
     */
    public static String checkContrast(Context context,String userId,String yearMonth,String custName,int first,int end,ResponseHandler handler){

        Map<String,String> paramMap = new HashMap<String,String>();
        paramMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_14);
        Map<String,String> paramsInfo = new HashMap<String,String>();
        paramsInfo.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramsInfo.put(AppsConstant.PARAM_YEARMONTH, yearMonth);
        paramsInfo.put(AppsConstant.PARAM_CUSTNAME, custName);
        paramMap.put(AppsConstant.PARAM_ORDER_FIRSTREC, String.valueOf(first));
        paramMap.put(AppsConstant.PARAM_ORDER_ENDREC, String.valueOf(end));
        paramMap.putAll(paramsInfo);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramMap, handler);
        return null;
    }

    /**
     * Detail for one customer and year-month, operation code PARAM_SERVER_15; it pairs with
     * checkContrast, taking a customer id where that method took a name.
     */
    public static String contrastDtls(Context context,String userId,String yearMonth,String custId,ResponseHandler handler){
        System.out.println("999_____>");
        Map<String,String> paramMap = new HashMap<String,String>();
        paramMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_15);
        Map<String,String> paramsInfo = new HashMap<String,String>();
        paramsInfo.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramsInfo.put(AppsConstant.PARAM_YEARMONTH, yearMonth);
        paramsInfo.put(AppsConstant.PARAM_ORDER_CUSTOMER_ID, custId);
        paramMap.putAll(paramsInfo);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramMap, handler);
        return null;
    }

    /**
     * Acts on a single order id with operation code PARAM_SERVER_16; withdrawOrder, saveOrder,
     * rushRed, enterOrderEditor and cancelLation share this exact parameter set and differ only in
     * the code.
     */
    public static String withdrawOrder(Context context,String userId,String orderId,ResponseHandler handler){

        Map<String,String> paramMap = new HashMap<String,String>();
        paramMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_16);
        paramMap.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramMap.put(AppsConstant.PARAM_ORDER_ORDERID, orderId);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramMap, handler);
        return null;
    }

    /**
     * Same order-id request with operation code PARAM_SERVER_17.
     */
    public static String saveOrder(Context context,String userId,String orderId,ResponseHandler handler){

        Map<String,String> paramMap = new HashMap<String,String>();
        paramMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_17);
        paramMap.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramMap.put(AppsConstant.PARAM_ORDER_ORDERID, orderId);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramMap, handler);
        return null;
    }

    /**
     * Resubmits an edited order with operation code PARAM_SERVER_18. The header also carries the
     * order id and order number, and the facility id and name are sent once for the whole order
     * from the arguments instead of per item. No volume total is computed here.
     */
    public static String modifySubmitOrder(Context context, String userId,Boolean isNewAddress,String factilityId,String factilityName, OrderEntity order, ResponseHandler handler) {

        Map<String, String> map = new HashMap<String, String>();
        map.put(AppsConstant.PARAM_ORDER_USERID, userId);
        map.put(AppsConstant.JSON_ORDER_ORDER_ID, order.OrderId);
        map.put(AppsConstant.JSON_ORDER_ORDER_NO, order.OrderNo);
        map.put(AppsConstant.PARAM_ORDER_CUSTOMER_ID, order.CustomerId);
        map.put(AppsConstant.PARAM_ORDER_CUSTOMER_NAME, order.CustomerName);
        map.put(AppsConstant.PARAM_ORDER_SETTLE_ID, order.SettleCustomerId);
        map.put(AppsConstant.PARAM_ORDER_SETTLE_NAME, order.SettleCustomerName);
        map.put(AppsConstant.PARAM_ORDER_REC_ID, order.RecCustomerId);
        map.put(AppsConstant.PARAM_ORDER_REC_NAME, order.RecCustomerName);
        map.put(AppsConstant.PARAM_ORDER_USING_REBATE, order.UsingRebate);
        map.put(AppsConstant.PARAM_ORDER_SHIPPINGFEE, order.shippingFee);
        map.put(AppsConstant.PARAM_ORDER_CUSTOMER_ORDERID, order.CustomerOrderId);
        map.put(AppsConstant.PARAM_ORDER_COMMENT, order.Comment);
        map.put(AppsConstant.PARAM_ORDER_SHIPMETHOD, order.shipMethod);
        map.put(AppsConstant.JSON_ORDER_ORDER_DATE, order.OrderDate);
        map.put(AppsConstant.JSON_SUBORDERTYPEID, order.subOrderTypeId);

        map.put(AppsConstant.JSON_SETTLE_INVOICETITLE, order.invoiceHeader);
        map.put(AppsConstant.JSON_SETTLE_ISWHOLEINSTALL, order.isWholeInstall);
        map.put(AppsConstant.JSON_SETTLE_INVOICEPIC, order.billPic1);
        map.put(AppsConstant.JSON_SETTLE_RECEIPTPIC, order.billPic2);
        map.put(AppsConstant.JSON_SETTLE_PRODUCTFAMILYID, order.productLineId);

        // As in submitOrder, a null isNewAddress throws on unboxing, and only one of the two
        // address groups is sent.
        if (!isNewAddress) {

            map.put(AppsConstant.PARAM_ORDER_ADDRESS_ID, order.AddressId);
            map.put(AppsConstant.PARAM_ORDER_ADDRESS, order.Address);

        }else if (isNewAddress) {

            map.put(AppsConstant.JSON_ADRESS_PROVINCEID, order.provinceId);
            map.put(AppsConstant.JSON_ADRESS_PROVINCE, order.province);
            map.put(AppsConstant.JSON_ADRESS_CITYID, order.cityId);
            map.put(AppsConstant.JSON_ADRESS_CITY, order.city);
            map.put(AppsConstant.JSON_ADRESS_COUNTYID, order.countyId);
            map.put(AppsConstant.JSON_ADRESS_COUNTY, order.county);
            map.put(AppsConstant.JSON_ADRESS_TOWNID, order.townId);
            map.put(AppsConstant.JSON_ADRESS_TOWN, order.town);
            map.put(AppsConstant.JSON_CONTACT_NAME, order.contactName);
            map.put(AppsConstant.JSON_ADRESS_DETAIL, order.detailAddress);
            map.put(AppsConstant.JSON_PHONE, order.phone);
        }
        // The facility chosen by the caller applies to the order header; the items below carry no
        // facility keys.
        map.put(AppsConstant.PARAM_ORDER_ITEM_FACILITY_ID, factilityId);
        map.put(AppsConstant.PARAM_ORDER_ITEM_FACILITY_NAME, factilityName);
        JSONArray jsonArray = new JSONArray();
        Map<String, String> mapItems = new HashMap<String, String>();
        for (int i = 0; i < order.Items.size(); i++) {
            OrderItemEntity item = order.Items.get(i);
            mapItems.put(AppsConstant.PARAM_ORDER_ITEM_ID, item.InventoryItemId);
            mapItems.put(AppsConstant.PARAM_ORDER_ITEM_PRODUCT_ID, item.ProductId);
            mapItems.put(AppsConstant.PARAM_ORDER_ITEM_PRODUCT_NAME, item.ProductName);
            mapItems.put(AppsConstant.PARAM_ORDER_ITEM_QUANTITY, item.Quantity);
            // Same role rule as submitOrder: sales reps send retail price and price, every other
            // role sends item.retailPrice as the price.
            if (MyApplication.userRole.equals(AppsConstant.ROLE_SALESREP)) {

                mapItems.put(AppsConstant.PARAM_ORDER_ITEM_RETAILPRICE, item.retailPrice);
                mapItems.put(AppsConstant.PARAM_ORDER_ITEM_PRICE, item.Price);
            } else {

                mapItems.put(AppsConstant.PARAM_ORDER_ITEM_PRICE, item.retailPrice);
            }
            mapItems.put(AppsConstant.PARAM_ORDER_ITEM_DISCOUNT, item.Discount);
            mapItems.put(AppsConstant.PARAM_ORDER_ISSELECTED, item.IsSelected);
            mapItems.put(AppsConstant.JSON_ITEM_PRICEHEADERID, item.priceHeaderId);
            mapItems.put(AppsConstant.JSON_ITEM_PRICEITEMSEQID, item.priceItemSeqId);
            mapItems.put(AppsConstant.JSON_goodsTypeId, item.goodsTypeId);

            // Each item is serialized as its own JSON object in list order; mapItems is reused,
            // but every key is set again on each pass.
            JSONObject obj = new JSONObject(mapItems);
            jsonArray.put(obj);
        }

        // The request wraps the header JSON and item array under the same keys submitOrder uses,
        // so the server tells a new order from an edit by PARAM_SERVER_18 and the order id in the
        // header.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_18);
        paramsMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramsMap.put(AppsConstant.PARAM_ORDER_SUBMIT, new JSONObject(map).toString());
        paramsMap.put(AppsConstant.PARAM_ORDER_ITEM_LIST, jsonArray.toString());
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID, userId);

        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }

    /**
     * Order-id request with operation code PARAM_SERVER_19; rushRedReturned does the same for
     * returned orders with PARAM_SERVER_41.
     */
    public static String rushRed(Context context,String userId,String orderId,ResponseHandler handler){

        Map<String,String> paramMap = new HashMap<String,String>();
        paramMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_19);
        paramMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramMap.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramMap.put(AppsConstant.PARAM_ORDER_ORDERID, orderId);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramMap, handler);
        return null;
    }

    /**
     * Order-id request with operation code PARAM_SERVER_20; enterReturnedOrderEditor is its
     * counterpart for returned orders, with PARAM_SERVER_43.
     */
    public static String enterOrderEditor(Context context,String userId,String orderId,ResponseHandler handler){

        Map<String,String> paramMap = new HashMap<String,String>();
        paramMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_20);
        paramMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramMap.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramMap.put(AppsConstant.PARAM_ORDER_ORDERID, orderId);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramMap, handler);
        return null;
    }

    /**
     * Order-id request with operation code PARAM_SERVER_21.
     */
    public static String cancelLation(Context context,String userId,String orderId,ResponseHandler handler){

        Map<String,String> paramMap = new HashMap<String,String>();
        paramMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_21);
        paramMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramMap.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramMap.put(AppsConstant.PARAM_ORDER_ORDERID, orderId);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramMap, handler);
        return null;
    }

    /**
     * Quantity lookup for one product, facility and customer, operation code PARAM_SERVER_22. The
     * product id goes under JSON_ITEM_PROJECT_ID, the same key submitBigCase uses for product ids.
     */
    public static String quantityQuery(Context context,String userId,String productId,String facilityId,String customerId,ResponseHandler handler){

        Map<String,String> paramMap = new HashMap<String,String>();
        paramMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_22);
        paramMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramMap.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramMap.put(AppsConstant.JSON_ITEM_PROJECT_ID, productId);
        paramMap.put(AppsConstant.PARAM_ORDER_ITEM_FACILITY_ID, facilityId);
        paramMap.put(AppsConstant.PARAM_ORDER_CUSTOMER_ID, customerId);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramMap, handler);
        return null;
    }

    //销售目标查询
    public static String salesTargetQuery(Context context,String userId,String yearMonth,String targetPartyId,String TL,String TT,ResponseHandler handler){

        // Operation code PARAM_SERVER_23; TL and TT are sent as given under the
        // PARAM_RESULTMANEGET_ keys, and retailTargetQuery sends the same set with
        // PARAM_SERVER_25.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_23);
        paramsMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramsMap.put(AppsConstant.PARAM_YEARMONTH, yearMonth);
        paramsMap.put(AppsConstant.PARAM_RESULTMANEGET_TPID, targetPartyId);
        paramsMap.put(AppsConstant.PARAM_RESULTMANEGET_TL, TL);
        paramsMap.put(AppsConstant.PARAM_RESULTMANEGET_TT, TT);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }

    //销售完成情况
    public static String salesListQuery(Context context,String userId,String yearMonth,String targetPartyId,ResponseHandler handler){
        // Completion list for one year-month and target party, operation code PARAM_SERVER_24; it
        // has the target query's fields minus TL and TT.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_24);
        paramsMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramsMap.put(AppsConstant.PARAM_YEARMONTH, yearMonth);
        paramsMap.put(AppsConstant.PARAM_RESULTMANEGET_TPID, targetPartyId);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }

    //零售目标查询
    public static String retailTargetQuery(Context context,String userId,String yearMonth,String targetPartyId,String TL,String TT,ResponseHandler handler){
        // Same parameters as salesTargetQuery, including TL and TT, with operation code
        // PARAM_SERVER_25.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_25);
        paramsMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramsMap.put(AppsConstant.PARAM_YEARMONTH, yearMonth);
        paramsMap.put(AppsConstant.PARAM_RESULTMANEGET_TPID, targetPartyId);
        paramsMap.put(AppsConstant.PARAM_RESULTMANEGET_TL, TL);
        paramsMap.put(AppsConstant.PARAM_RESULTMANEGET_TT, TT);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }

    //零售完成情况
    public static String retailListQuery(Context context,String userId,String yearMonth,String targetShopId,ResponseHandler handler){
        // Operation code PARAM_SERVER_26; the shop id argument is sent under
        // PARAM_RESULTMANEGET_TPID, the key the sibling queries use for the target party.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_26);
        paramsMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramsMap.put(AppsConstant.PARAM_YEARMONTH, yearMonth);
        paramsMap.put(AppsConstant.PARAM_RESULTMANEGET_TPID, targetShopId);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }

    //货款目标查询
    public static String receiptTargetQuery(Context context,String userId,String yearMonth,String targetPartyId,String TL,ResponseHandler handler){
        // Operation code PARAM_SERVER_27; like salesTargetQuery but with TL only, no TT.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_27);
        paramsMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramsMap.put(AppsConstant.PARAM_YEARMONTH, yearMonth);
        paramsMap.put(AppsConstant.PARAM_RESULTMANEGET_TPID, targetPartyId);
        paramsMap.put(AppsConstant.PARAM_RESULTMANEGET_TL, TL);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }

    //货款完成情况
    public static String receiptDetailListQuery(Context context,String userId,String yearMonth,String targetPartyId,ResponseHandler handler){
        // Detail list for one year-month and target party, operation code PARAM_SERVER_28.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_28);
        paramsMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramsMap.put(AppsConstant.PARAM_YEARMONTH, yearMonth);
        paramsMap.put(AppsConstant.PARAM_RESULTMANEGET_TPID, targetPartyId);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }

    //记录查询
    public static String bigBoardQuery(Context context,String userId,String yearMonth,String targetPartyId,String TL,ResponseHandler handler){
        // Operation code PARAM_SERVER_29, with the same four fields as receiptTargetQuery.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_29);
        paramsMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramsMap.put(AppsConstant.PARAM_YEARMONTH, yearMonth);
        paramsMap.put(AppsConstant.PARAM_RESULTMANEGET_TPID, targetPartyId);
        paramsMap.put(AppsConstant.PARAM_RESULTMANEGET_TL, TL);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }

    //记录查询明细
    public static String bbDetailListQuery(Context context,String userId,String yearMonth,String targetPartyId,ResponseHandler handler){
        // Detail counterpart of bigBoardQuery, operation code PARAM_SERVER_30, dropping TL.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_30);
        paramsMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramsMap.put(AppsConstant.PARAM_YEARMONTH, yearMonth);
        paramsMap.put(AppsConstant.PARAM_RESULTMANEGET_TPID, targetPartyId);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }

    /**
     * Shop search by name, operation code PARAM_SERVER_31.
     */
    public static String getShopList(Context context, String userId, String shopName, ResponseHandler handler) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_31);
        paramsMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramsMap.put(AppsConstant.PARAM_SHOP_NAME, shopName);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }

    /**
     * Retail entries for one shop id, operation code PARAM_SERVER_32.
     */
    public static String shopRetailList(Context context, String userId,String shopId, ResponseHandler handler) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_32);
        paramsMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramsMap.put(AppsConstant.PARAM_SHOP_ID, shopId);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }

    /**
     * Paged retail product search, operation code PARAM_SERVER_33. The bounds arrive as Strings
     * and are sent unchanged, so unlike the int-based pagers no conversion or formatting happens
     * here.
     */
    public static String retailProdctList(Context context, String userId,String productName, String firstRec,String endRec,
            ResponseHandler handler) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_33);
        paramsMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramsMap.put(AppsConstant.PARAM_PRODUCT_NAME, productName);
        paramsMap.put(AppsConstant.PARAM_PRODUCT_FIRSTREC, firstRec);
        paramsMap.put(AppsConstant.PARAM_PRODUCT_ENDREC, endRec);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }

    /**
     * Commits one retail report for a shop with operation code PARAM_SERVER_34. Each
     * ClientRetailReportVo becomes a JSON object with product id, name, price and sales count, and
     * the array goes under PARAM_RETAIL_ITEM_LIST. crrvList must be non-null; an empty list sends
     * "[]".
     */
    public static String retailCommit(Context context,String userId,String shopId,String shopName, List<ClientRetailReportVo> crrvList, ResponseHandler handler) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        JSONArray jsonArray = new JSONArray();
        Map<String, String> mapItems = new HashMap<String, String>();
        for(int i=0;i<crrvList.size();i++){
            ClientRetailReportVo item = crrvList.get(i);
            mapItems.put(AppsConstant.PARAM_ORDER_ITEM_PRODUCT_ID , item.getProductId());
            mapItems.put(AppsConstant.PARAM_ORDER_ITEM_PRODUCT_NAME , item.getProductName());
            // Appending "" converts whatever getPrice and getSalesCount return into their string
            // form before they enter the String-typed map.
            mapItems.put(AppsConstant.PARAM_ORDER_ITEM_PRICE , item.getPrice()+"");
            mapItems.put(AppsConstant.PARAM_SALESCOUNT , item.getSalesCount()+"");

            JSONObject obj = new JSONObject(mapItems);
            jsonArray.put(obj);
        }
        paramsMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_34);
        paramsMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramsMap.put(AppsConstant.PARAM_RETAIL_ITEM_LIST, jsonArray.toString());
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramsMap.put(AppsConstant.PARAM_SHOP_ID, shopId);
        paramsMap.put(AppsConstant.PARAM_SHOP_NAME, shopName);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }

    /**
     * Shop history search by shop name, operation code PARAM_SERVER_35.
     */
    public static String shopRetailHistoryList(Context context, String userId,String shopName, ResponseHandler handler) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_35);
        paramsMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramsMap.put(AppsConstant.PARAM_SHOP_NAME,shopName);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }

    /**
     * Paged history for one shop between two dates, operation code PARAM_SERVER_36; dates and
     * bounds are Strings passed through unchanged.
     */
    public static String shopRetailHistoryDetailsList(Context context, String userId, String shopId, String beginDate,
            String endDate, String firstRec, String endRec, ResponseHandler handler) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_36);
        paramsMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramsMap.put(AppsConstant.PARAM_SHOP_ID, shopId);
        paramsMap.put(AppsConstant.PARAM_ORDER_BEGINDATA, beginDate);
        paramsMap.put(AppsConstant.PARAM_ORDER_ENDDATE, endDate);
        paramsMap.put(AppsConstant.PARAM_PRODUCT_FIRSTREC, firstRec);
        paramsMap.put(AppsConstant.PARAM_PRODUCT_ENDREC, endRec);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }

    /**
     * Customer lookup for returns, operation code PARAM_SERVER_37, by customer id.
     */
    public static String getCustomerReturned(Context context, String userId, String CustomerId, ResponseHandler handler) {

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_37);
        paramsMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramsMap.put(AppsConstant.PARAM_ORDER_CUSTOMER_ID, CustomerId);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }

    /**
     * Paged product search for returns, operation code PARAM_SERVER_38; the int bounds become
     * decimal strings as in queryOrderList.
     */
    public static String queryReturnedProdct(Context context, String userId, String productName,
            String CustomerId, int firstRec, int endRec, ResponseHandler handler) {

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_38);
        paramsMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramsMap.put(AppsConstant.PARAM_PRODUCT_NAME, productName);
        paramsMap.put(AppsConstant.PARAM_ORDER_CUSTOMER_ID, CustomerId);
        paramsMap.put(AppsConstant.PARAM_PRODUCT_FIRSTREC, String.valueOf(firstRec));
        paramsMap.put(AppsConstant.PARAM_PRODUCT_ENDREC, String.valueOf(endRec));
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }

    /**
     * Creates a returned order with operation code PARAM_SERVER_39. Header values are read from
     * the caller's param map by fixed keys, the item list becomes a JSON array, and both are sent
     * as JSON strings under JSON_returnOrderJson and JSON_itemListJson.
     */
    public static String submitReturnedOrder(Context context, Map<String, String> param,
            List<BatchOrderItemVo> orderList,ResponseHandler handler) {

        Map<String, String> map = new HashMap<String, String>();
        // The caller's map must use these exact keys, including the spelling "settelCustomerId"
        // and "settelCustomerName"; any missing key makes Map.get return null for that field.
        map.put(AppsConstant.PARAM_ORDER_USERID, param.get("userId"));
        map.put(AppsConstant.PARAM_ORDER_CUSTOMER_ID, param.get("customerId"));
        map.put(AppsConstant.PARAM_ORDER_CUSTOMER_NAME, param.get("customerName"));
        map.put(AppsConstant.PARAM_ORDER_SETTLE_ID, param.get("settelCustomerId"));
        map.put(AppsConstant.PARAM_ORDER_SETTLE_NAME, param.get("settelCustomerName"));
        map.put(AppsConstant.JSON_returnType, param.get("returnType"));
        map.put(AppsConstant.JSON_returnTypeName, param.get("returnTypeName"));
        map.put(AppsConstant.JSON_recFacility, param.get("recFacility"));
        map.put(AppsConstant.JSON_recFacilityName, param.get("recFacilityName"));
        map.put(AppsConstant.JSON_facilityAddress, param.get("facilityAddress"));
        map.put(AppsConstant.JSON_facilityAddressName, param.get("facilityAddressName"));
        map.put(AppsConstant.JSON_takeAddress, param.get("takeAddress"));
        map.put(AppsConstant.JSON_takeAddressName, param.get("takeAddressName"));
        map.put(AppsConstant.PARAM_ORDER_SHIPMETHOD, param.get("shipMethod"));
        map.put(AppsConstant.JSON_returnDate, param.get("returnDate"));
        map.put(AppsConstant.JSON_customerOrderId, param.get("customerOrderId"));
        map.put(AppsConstant.PARAM_ORDER_COMMENT, param.get("comments"));

        JSONArray jsonArray = new JSONArray();
        Map<String, String> mapItems = new HashMap<String, String>();
        // mapItems is reused for every BatchOrderItemVo, and all six keys are set again on each
        // pass, so each array element holds only that item's values.
        for (int i = 0; i < orderList.size(); i++) {
            BatchOrderItemVo item = orderList.get(i);
            mapItems.put(AppsConstant.PARAM_ORDER_ITEM_ID, item.getInventoryItemId());
            mapItems.put(AppsConstant.PARAM_ORDER_ITEM_PRODUCT_ID, item.getProductId());
            mapItems.put(AppsConstant.PARAM_ORDER_ITEM_PRODUCT_NAME, item.getProductName());
            mapItems.put(AppsConstant.PARAM_ORDER_ITEM_QUANTITY, item.getQuantity());
            mapItems.put(AppsConstant.PARAM_ORDER_ITEM_PRICE, item.getPrice());
            mapItems.put(AppsConstant.PARAM_ORDER_ITEM_DISCOUNT, item.getDiscount());

            JSONObject obj = new JSONObject(mapItems);
            jsonArray.put(obj);
        }

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_39);
        paramsMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramsMap.put(AppsConstant.JSON_returnOrderJson, new JSONObject(map).toString());
        paramsMap.put(AppsConstant.JSON_itemListJson, jsonArray.toString());
        // The user id is read from param a second time for the top-level field, so it matches the
        // one inside the header JSON.
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID, param.get("userId"));

        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }

    public static String queryReturnedOrderDetail(Context context, String user_id, String order_id, ResponseHandler handler) {

        // Detail of one returned order by id, operation code PARAM_SERVER_42.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_42);
        paramsMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID, user_id);
        paramsMap.put(AppsConstant.PARAM_ORDER_ORDERID, order_id);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }

    public static String undoReturnedOrder(Context context, String user_id, String order_id,
            ResponseHandler handler) {

        // Order-id request for returned orders with operation code PARAM_SERVER_40.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_40);
        paramMap.put(AppsConstant.PARAM_ORDER_USERID, user_id);
        paramMap.put(AppsConstant.PARAM_ORDER_ORDERID, order_id);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramMap, handler);
        return null;
    }

    public static String rushRedReturned(Context context, String userId, String orderId, ResponseHandler handler) {

        // Returned-order counterpart of rushRed, operation code PARAM_SERVER_41.
        Map<String,String> paramMap = new HashMap<String,String>();
        paramMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_41);
        paramMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramMap.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramMap.put(AppsConstant.PARAM_ORDER_ORDERID, orderId);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramMap, handler);
        return null;
    }

    public static String enterReturnedOrderEditor(Context context, String userId, String orderId, ResponseHandler handler) {

        // Returned-order counterpart of enterOrderEditor, operation code PARAM_SERVER_43.
        Map<String,String> paramMap = new HashMap<String,String>();
        paramMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_43);
        paramMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramMap.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramMap.put(AppsConstant.PARAM_ORDER_ORDERID, orderId);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramMap, handler);
        return null;
    }

    /**
     * Resubmits an edited returned order with operation code PARAM_SERVER_44; it builds the same
     * header and items as submitReturnedOrder and adds the order id.
     */
    public static String submitEditReturnedOrder(Context context, Map<String, String> param,
            List<BatchOrderItemVo> orderList, ResponseHandler handler) {

        Map<String, String> map = new HashMap<String, String>();
        map.put(AppsConstant.PARAM_ORDER_USERID, param.get("userId"));
        // The caller's map must also hold "orderId"; without it the header carries a null order
        // id, and the other fixed keys follow the same spelling as in submitReturnedOrder.
        map.put(AppsConstant.PARAM_ORDER_ORDERID, param.get("orderId"));
        map.put(AppsConstant.PARAM_ORDER_CUSTOMER_ID, param.get("customerId"));
        map.put(AppsConstant.PARAM_ORDER_CUSTOMER_NAME, param.get("customerName"));
        map.put(AppsConstant.PARAM_ORDER_SETTLE_ID, param.get("settelCustomerId"));
        map.put(AppsConstant.PARAM_ORDER_SETTLE_NAME, param.get("settelCustomerName"));
        map.put(AppsConstant.JSON_returnType, param.get("returnType"));
        map.put(AppsConstant.JSON_returnTypeName, param.get("returnTypeName"));
        map.put(AppsConstant.JSON_recFacility, param.get("recFacility"));
        map.put(AppsConstant.JSON_recFacilityName, param.get("recFacilityName"));
        map.put(AppsConstant.JSON_facilityAddress, param.get("facilityAddress"));
        map.put(AppsConstant.JSON_facilityAddressName, param.get("facilityAddressName"));
        map.put(AppsConstant.JSON_takeAddress, param.get("takeAddress"));
        map.put(AppsConstant.JSON_takeAddressName, param.get("takeAddressName"));
        map.put(AppsConstant.PARAM_ORDER_SHIPMETHOD, param.get("shipMethod"));
        map.put(AppsConstant.JSON_returnDate, param.get("returnDate"));
        map.put(AppsConstant.JSON_customerOrderId, param.get("customerOrderId"));
        map.put(AppsConstant.PARAM_ORDER_COMMENT, param.get("comments"));

        JSONArray jsonArray = new JSONArray();
        Map<String, String> mapItems = new HashMap<String, String>();
        for (int i = 0; i < orderList.size(); i++) {
            BatchOrderItemVo item = orderList.get(i);
            mapItems.put(AppsConstant.PARAM_ORDER_ITEM_ID, item.getInventoryItemId());
            mapItems.put(AppsConstant.PARAM_ORDER_ITEM_PRODUCT_ID, item.getProductId());
            mapItems.put(AppsConstant.PARAM_ORDER_ITEM_PRODUCT_NAME, item.getProductName());
            mapItems.put(AppsConstant.PARAM_ORDER_ITEM_QUANTITY, item.getQuantity());
            mapItems.put(AppsConstant.PARAM_ORDER_ITEM_PRICE, item.getPrice());
            mapItems.put(AppsConstant.PARAM_ORDER_ITEM_DISCOUNT, item.getDiscount());

            JSONObject obj = new JSONObject(mapItems);
            jsonArray.put(obj);
        }

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_44);
        paramsMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramsMap.put(AppsConstant.JSON_returnOrderJson, new JSONObject(map).toString());
        paramsMap.put(AppsConstant.JSON_itemListJson, jsonArray.toString());
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID, param.get("userId"));

        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }

    public static String queryProductReportDetail(Context context,
            String userId, String shopId, String reportDate, int firstRec, int endRec, ResponseHandler handler) {

        // Paged product report for one shop and report date, operation code PARAM_SERVER_45.
        Map<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_45);
        paramsMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramsMap.put(AppsConstant.PARAM_SHOP_ID, shopId);
        paramsMap.put(AppsConstant.JSON_reportDate, reportDate);
        paramsMap.put(AppsConstant.PARAM_PRODUCT_FIRSTREC,String.valueOf(firstRec));
        paramsMap.put(AppsConstant.PARAM_PRODUCT_ENDREC, String.valueOf(endRec));
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }

    //账龄查询
    public static String getAccountAge(Context context, String userId, String date, int smallNode, int bigNode, ResponseHandler handler) {
        // Operation code PARAM_SERVER_46; the two int node bounds become decimal strings, e.g. 30
        // and 90 become "30" and "90", while getStockInv takes the same fields already as Strings.
        Map<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_46);
        paramsMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramsMap.put(AppsConstant.JSON_date, date);
        paramsMap.put(AppsConstant.JSON_smallNode,String.valueOf(smallNode));
        paramsMap.put(AppsConstant.JSON_bigNode, String.valueOf(bigNode));
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }

    //账龄查询明细
    public static String getAccountAgeDetail(Context context, String userId, String orderDate, String customerId, String maxDate, ResponseHandler handler) {
        // Detail for one customer with operation code PARAM_SERVER_47, sent with the order date
        // and the max date the caller supplies.
        Map<String, String>  paramsMap = new HashMap<String, String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_47);
        paramsMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramsMap.put(AppsConstant.JSON_ORDERDATE, orderDate);
        paramsMap.put(AppsConstant.JSON_CUSTOMER_ID, customerId);
        paramsMap.put(AppsConstant.JSON_maxDate, maxDate);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }

    //返利查询
    public static String getBackProfitInfo(Context context, String userId, String customerName, String beginTime,
            String endTime, ResponseHandler handler) {
        // Operation code PARAM_SERVER_48, filtered by customer name and a begin and end time
        // passed as given.
        Map<String, String> paramsMap = new HashMap<String,String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_48);
        paramsMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramsMap.put(AppsConstant.JSON_CUSTOMER_NAME, customerName);
        paramsMap.put(AppsConstant.JSON_beginTime, beginTime);
        paramsMap.put(AppsConstant.JSON_endTime, endTime);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }

    //返利查询明细
    public static String getBackProfitDetailInfo(Context context,
            ClientCustomerBackProfitDetailItem ccbpdi, ResponseHandler handler) {
        // Operation code PARAM_SERVER_49; all four fields come from the
        // ClientCustomerBackProfitDetailItem getters, so the item must be non-null and already
        // hold the user id.
        Map<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_49);
        paramsMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID, ccbpdi.getUserId());
        paramsMap.put(AppsConstant.JSON_CUSTOMER_ID, ccbpdi.getCustomerId());
        paramsMap.put(AppsConstant.JSON_beginTime, ccbpdi.getBeginTime());
        paramsMap.put(AppsConstant.JSON_endTime, ccbpdi.getEndTime());
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }

    //库存查询
    public static String getStockInv(Context context, String userId, String date, String smallNode, String bigNode, ResponseHandler handler){
        // Operation code PARAM_SERVER_50; the node bounds are sent as the caller's strings with no
        // conversion.
        Map<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_50);
        paramsMap.put(AppsConstant.PARAM_ETC,String.valueOf(System.currentTimeMillis()));
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID,userId);
        paramsMap.put(AppsConstant.JSON_date,date);
        paramsMap.put(AppsConstant.JSON_smallNode,smallNode);
        paramsMap.put(AppsConstant.JSON_bigNode,bigNode);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }

    //库存查询明细
    public static String getStockInvDetail(Context context, String userId, String date, String customerId, String productId, ResponseHandler handler){
            // Detail for one customer and product on a date, operation code PARAM_SERVER_51.
            Map<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_51);
        paramsMap.put(AppsConstant.PARAM_ETC,String.valueOf(System.currentTimeMillis()));
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID,userId);
        paramsMap.put(AppsConstant.JSON_date,date);
        paramsMap.put(AppsConstant.JSON_CUSTOMER_ID,customerId);
        paramsMap.put(AppsConstant.JSON_PRODUCTID,productId);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }

    //非有效销量查询
    public static String getAgeTnv(Context context, String userId, String date, String smallNode, String bigNode, ResponseHandler handler){
        // Operation code PARAM_SERVER_52, with the same date and node fields as getStockInv.
        Map<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID,AppsConstant.PARAM_SERVER_52);
        paramsMap.put(AppsConstant.PARAM_ETC,String.valueOf(System.currentTimeMillis()));
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID,userId);
        paramsMap.put(AppsConstant.JSON_date,date);
        paramsMap.put(AppsConstant.JSON_smallNode,smallNode);
        paramsMap.put(AppsConstant.JSON_bigNode,bigNode);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }

    //非有效销量明细
    public static String getAgeTnvDetail(Context context, String userId, String date,  String customerId, String productId,ResponseHandler handler){

        // Detail for one customer and product on a date, operation code PARAM_SERVER_53; the same
        // fields as getStockInvDetail.
        Map<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID,AppsConstant.PARAM_SERVER_53);
        paramsMap.put(AppsConstant.PARAM_ETC,String.valueOf(System.currentTimeMillis()));
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID,userId);
        paramsMap.put(AppsConstant.JSON_date,date);
        paramsMap.put(AppsConstant.JSON_CUSTOMER_ID,customerId);
        paramsMap.put(AppsConstant.JSON_PRODUCTID,productId);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }

    //库存明细
    public static String inventoryDtls(Context context, String userId, String prodId, String facilityId,ResponseHandler handler){
        // Operation code PARAM_SERVER_54 for one product and facility; the facility goes under
        // JSON_ITEM_FACILITY_ID, the key getItemProduct also uses.
        Map<String,String> paramMap = new HashMap<String,String>();
        paramMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_54);
        Map<String,String> paramsInfo = new HashMap<String,String>();
        paramsInfo.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramsInfo.put(AppsConstant.JSON_PRODUCTID, prodId);
        paramsInfo.put(AppsConstant.JSON_ITEM_FACILITY_ID, facilityId);
        paramMap.putAll(paramsInfo);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramMap, handler);
        return null;
    }

    //查看物流列表
    public static String queryLookLogisticsList(Context context,String userId,String orderId,ResponseHandler handler){
        // Logistics entries for one order id, operation code PARAM_SERVER_57.
        Map<String,String> paramMap = new HashMap<String,String>();
        paramMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_57);
        paramMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramMap.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramMap.put(AppsConstant.PARAM_ORDER_ORDERID, orderId);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramMap, handler);
        return null;
    }

    //实时定单列表查询
    public static String UpSampleList(Context context,String userId, String ordCustomId,
            String beginDate, String endDate, String ordStatus, String ordType, int firstRec,
            int endRec, ResponseHandler handler) {

        // Paged order list with operation code PARAM_SERVER_55; it mirrors queryOrderList except
        // the type filter is sent under JSON_ordType.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_55);
        paramsMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramsMap.put(AppsConstant.PARAM_ORDER_ORDCUSTOMID, ordCustomId);
        paramsMap.put(AppsConstant.PARAM_ORDER_BEGINDATA, beginDate);
        paramsMap.put(AppsConstant.PARAM_ORDER_ENDDATE, endDate);
        paramsMap.put(AppsConstant.PARAM_ORDER_ORDSTATUS, ordStatus);
        paramsMap.put(AppsConstant.PARAM_ORDER_FIRSTREC, String.valueOf(firstRec));
        paramsMap.put(AppsConstant.PARAM_ORDER_ENDREC, String.valueOf(endRec));
        paramsMap.put(AppsConstant.JSON_ordType, ordType);
        //请求
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }

    //实时定单详情
    public static String queryUpSampleDetail(Context context, String order_id, ResponseHandler handler) {
        // Operation code PARAM_SERVER_56; the user id is read from the static MyApplication.userId
        // at call time instead of being passed in, so that field must already be set.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_56);
        paramsMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID, MyApplication.userId);
        paramsMap.put(AppsConstant.PARAM_ORDER_ORDERID, order_id);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }

    //获取公告列表
    public static String queryNotices(Context context, String newType, int firstRec,
        int endRec, ResponseHandler handler) {

        // Paged notice list by type, operation code PARAM_SERVER_58; it also reads the user id
        // from MyApplication.userId.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_58);
        paramsMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID, MyApplication.userId);
        paramsMap.put(AppsConstant.JSON_newType, newType);
        paramsMap.put(AppsConstant.PARAM_ORDER_FIRSTREC, String.valueOf(firstRec));
        paramsMap.put(AppsConstant.PARAM_ORDER_ENDREC, String.valueOf(endRec));
        //请求
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }

    //获取公告详情
    public static String queryNoticeDetail(Context context, String newId, ResponseHandler handler) {
        // One notice by id, operation code PARAM_SERVER_59, again with the user id from
        // MyApplication.userId.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_59);
        paramsMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID, MyApplication.userId);
        paramsMap.put(AppsConstant.JSON_newId, newId);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }

    //提成查询
    public static String pushMoneyQuery(Context context, String userId, String shopName,
        String yearMonth, ResponseHandler handler) {
        // Operation code PARAM_SERVER_60; the year-month is sent under JSON_yyyymm, not the
        // PARAM_YEARMONTH key the detail call uses.
        Map<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_60);
        paramsMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramsMap.put(AppsConstant.JSON_SHOP_NAME, shopName);
        paramsMap.put(AppsConstant.JSON_yyyymm, yearMonth);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }

    //提成查询明细
    public static String shopPushMoneydetail(Context context, String userId,String pushMoneyId,
        String shopId, String yearMonth, ResponseHandler handler) {

        // Detail for one pushMoneyId, shop and month, operation code PARAM_SERVER_61, with the
        // filters merged from a separate map.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_61);
        Map<String, String> paramsInfo = new HashMap<String, String>();
        paramsInfo.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramsInfo.put(AppsConstant.JSON_pushMoneyId, pushMoneyId);
        paramsInfo.put(AppsConstant.JSON_SHOP_ID, shopId);
        paramsInfo.put(AppsConstant.PARAM_YEARMONTH, yearMonth);
        paramMap.putAll(paramsInfo);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramMap, handler);
        return null;
    }
    //获取省市县乡镇
    public static String getAddressData(Context context, String userId,String addressLevel,String addressParentId, ResponseHandler handler) {
        // Operation code PARAM_SERVER_62; callers ask for one address level at a time and pass the
        // chosen parent's id to reach the next level down.
        Map<String,String> paramMap = new HashMap<String,String>();
        paramMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_62);
        paramMap.put(AppsConstant.PARAM_ORDER_USERID, userId);
        Map<String,String> paramsInfo = new HashMap<String, String>();
        paramsInfo.put(AppsConstant.JSON_ADRESS_LEVEL, addressLevel);
        paramsInfo.put(AppsConstant.JSON_ADRESS_PARENTID,addressParentId);
        paramMap.putAll(paramsInfo);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramMap, handler);

        return null;
    }

    //结算客户更换
    public static String updataSettleCustomer(Context context, String userId,String productFamilyId,
        String customer, ResponseHandler handler) {
        // Operation code PARAM_SERVER_63; the customer value is sent under the literal key
        // "customer" rather than an AppsConstant field.
        Map<String,String> paramMap = new HashMap<String,String>();
        paramMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_63);
        paramMap.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramMap.put("customer", customer);
        paramMap.put(AppsConstant.JSON_SETTLE_PRODUCTFAMILYID, productFamilyId);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramMap, handler);
        return null;
    }

    //上量项目列表查询
    public static String getBigCaseList(Context context,String userId, String customer,
        int firstRec, int endRec, ResponseHandler handler) {

        // Paged project list, operation code PARAM_SERVER_64, filtered by customer under
        // JSON_PROJECT_CUSTOMER.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_64);
        paramsMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramsMap.put(AppsConstant.JSON_PROJECT_CUSTOMER, customer);
        paramsMap.put(AppsConstant.PARAM_PRODUCT_FIRSTREC, String.valueOf(firstRec));
        paramsMap.put(AppsConstant.PARAM_PRODUCT_ENDREC, String.valueOf(endRec));
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }

    //上量项目详情
    public static String getBigCaseDetailEntity(Context context,String userId, String applyId,
        String partyId,String customer, ResponseHandler handler) {

        // One project's detail by apply id and party id for a customer, operation code
        // PARAM_SERVER_65.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_65);
        paramsMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramsMap.put(AppsConstant.JSON_PROJECT_CUSTOMER, customer);
        paramsMap.put(AppsConstant.JSON_PROJECT_APPLYID, applyId);
        paramsMap.put(AppsConstant.JSON_PROJECT_PARTYID, partyId);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }


    //获取有货仓库
    public static String getProductSupply(Context context, String userId,
        String facilityId, String applyId, String partyId, String customerId,
        ResponseHandler handler) {

        // Operation code PARAM_SERVER_67 for a facility, apply id, party and customer; the
        // customerId argument goes under JSON_PROJECT_CUSTOMER, the same key the other project
        // calls use.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_67);
        paramsMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramsMap.put(AppsConstant.JSON_PROJECT_CUSTOMER, customerId);
        paramsMap.put(AppsConstant.JSON_PROJECT_FACILITYID, facilityId);
        paramsMap.put(AppsConstant.JSON_PROJECT_APPLYID, applyId);
        paramsMap.put(AppsConstant.JSON_PROJECT_PARTYID, partyId);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }


    //获取地址结构
    public static String getAddress(Context context,String userId,
        String defaultReceivePartyId, ResponseHandler handler) {
        // Operation code PARAM_SERVER_68, keyed by the default receiving party id; submitBigCase
        // sends that same id under the same key.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_68);
        paramsMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramsMap.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramsMap.put(AppsConstant.JSON_PROJECT_DEFAULTRECPATYID, defaultReceivePartyId);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramsMap, handler);
        return null;
    }


    //提交上量项目
    public static String submitBigCase(Context context, String userId,
        SubmitProjectEntity submitProjoct, ResponseHandler handler) {
        // Submits a project with operation code PARAM_SERVER_66; header fields come straight from
        // the SubmitProjectEntity and the product list becomes a JSON array string. submitProjoct
        // and its productVoList must be non-null.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_66);
        paramMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramMap.put(AppsConstant.PARAM_ORDER_USERID, userId);
        paramMap.put(AppsConstant.JSON_PROJECT_CUSTOMER, submitProjoct.customer);
        paramMap.put(AppsConstant.JSON_PROJECT_FACILITYID, submitProjoct.facilityId);
        paramMap.put(AppsConstant.JSON_PROJECT_APPLYID, submitProjoct.applyId);
        paramMap.put(AppsConstant.JSON_PROJECT_BILLINFO, submitProjoct.billInfo);
        paramMap.put(AppsConstant.JSON_PROJECT_COMMENTS, submitProjoct.comments);
        paramMap.put(AppsConstant.JSON_PROJECT_ORDERTYPEID, submitProjoct.orderTypeId);
        paramMap.put(AppsConstant.JSON_PROJECT_DEFAULTRECADDRID, submitProjoct.defaultReceiveAddressId);
        paramMap.put(AppsConstant.JSON_PROJECT_DEFAULTRECPATYID, submitProjoct.defaultReceivePartyId);

        JSONArray jsonArray = new JSONArray();
        Map<String, String> mapItems = new HashMap<String, String>();
        // Each product contributes only its id and quantity; both keys are overwritten on every
        // pass of the reused mapItems, and an empty list sends "[]".
        for(int i = 0;i < submitProjoct.productVoList.size(); i++) {
            ProductVoList item = submitProjoct.productVoList.get(i);
            mapItems.put(AppsConstant.JSON_ITEM_PROJECT_ID, item.productId);
            mapItems.put(AppsConstant.JSON_PROJECT_QUANTITY, item.quantity);
            JSONObject obj = new JSONObject(mapItems);
            jsonArray.put(obj);
        }

        paramMap.put(AppsConstant.JSON_PROJECT_PRODUCTVOLISTJSON, jsonArray.toString());

        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramMap, handler);
        return null;
    }

    //查询产品线
    public static String getProductLineItem(Context context, String userId, ResponseHandler handler) {
        // Operation code PARAM_SERVER_69 with only the user id and timestamp; its result supplies
        // the product line ids that other calls send as productFamilyId or
        // JSON_SETTLE_PRODUCTFAMILYID.
        Map<String,String> paramMap = new HashMap<String,String>();
        paramMap.put(AppsConstant.PARAM_SERVER_ID, AppsConstant.PARAM_SERVER_69);
        paramMap.put(AppsConstant.PARAM_ETC, String.valueOf(System.currentTimeMillis()));
        paramMap.put(AppsConstant.PARAM_ORDER_USERID, userId);
        HttpUtils.requestHttp(context, AppsConstant.API_URL, true, paramMap, handler);
        return null;
    }

}
