/*
 * Serializable parameter object for submitting a return order: customer and settlement customer,
 * original order, return type, receiving warehouse and its address, pickup address, shipping
 * method, date, login identity and the returned item lines. Every field is private and reached
 * only through a plain getter and setter pair, with no checks or derived values, so whatever a
 * caller sets is carried unchanged.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 退货单（提交订单参数实体Vo）
 */
public class ReturnOrder implements Serializable {
	
	/**
	 * Keeping this value fixed lets serialized returns stay readable after compatible field
	 * additions.
	 */
	private static final long serialVersionUID = 1L;

	/** 客户ID	  */
	private String customerId;
	
	/** 客户名称*/ 
	private String customerName;
	
	/** 结算客户ID */	
	private String settelCustomerId;
	
	/** 结算客户名称   */	
	private String settelCustomerName;
	
	/** 订单ID */	
	private String orderId;
	
	/** 订单号  */	
	private String orderNo;
	
	/** 退货类型 ID */
	private String returnType;
	
	/** 退货类型 */
	private String returnTypeName;
	
	/** 收货仓ID*/
	private String recFacility;

	/** 收货仓 */	
	private String recFacilityName;
	
	/** 收货仓地址ID*/
	private String facilityAddress;

	/** 收货地址名称 */	
	private String facilityAddressName;
	
	/** 提货地址Id*/
	private String takeAddress;

	/** 提货地址名称 */
	private String takeAddressName;
	
	/** 配送方式 */	
	private String shipMethod;
	
	/** 退货日期  */	
	private String returnDate;
	
	/** 客户订单ID  */	
	private String customerOrderId;
	
	/** 是否产品已打开过  */	
	private String comments;

	/** 登录ID*/	
	private String userId;
	
	/** 登录ID对应的客户ID*/	
	private String loginPartyId;
	
	/** 退货明细*/	
	private List<BatchOrderItemVo> itemList;
	
	/** 进货单编号*/	
	private String originalId;
	
	/**
	 * The customer id and name are set separately, and nothing keeps them consistent with each
	 * other.
	 */
	public String getCustomerId() {
		return customerId;
	}
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
	public String getCustomerName() {
		return customerName;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	/**
	 * The settlement customer is stored in fields of its own, so it can hold a different party
	 * from the customer above.
	 */
	public String getSettelCustomerId() {
		return settelCustomerId;
	}
	public void setSettelCustomerId(String settelCustomerId) {
		this.settelCustomerId = settelCustomerId;
	}
	public String getSettelCustomerName() {
		return settelCustomerName;
	}
	public void setSettelCustomerName(String settelCustomerName) {
		this.settelCustomerName = settelCustomerName;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	/**
	 * The return type is split into an id here and a display name below, and nothing links the
	 * two.
	 */
	public String getReturnType() {
		return returnType;
	}
	public void setReturnType(String returnType) {
		this.returnType = returnType;
	}
	public String getReturnTypeName() {
		return returnTypeName;
	}
	public void setReturnTypeName(String returnTypeName) {
		this.returnTypeName = returnTypeName;
	}
	/**
	 * The receiving warehouse id and name, and the warehouse address id and name that follow, form
	 * two id/name pairs that the caller must keep in step.
	 */
	public String getRecFacility() {
		return recFacility;
	}
	public void setRecFacility(String recFacility) {
		this.recFacility = recFacility;
	}
	public String getRecFacilityName() {
		return recFacilityName;
	}
	public void setRecFacilityName(String recFacilityName) {
		this.recFacilityName = recFacilityName;
	}
	public String getFacilityAddress() {
		return facilityAddress;
	}
	public void setFacilityAddress(String facilityAddress) {
		this.facilityAddress = facilityAddress;
	}
	public String getFacilityAddressName() {
		return facilityAddressName;
	}
	public void setFacilityAddressName(String facilityAddressName) {
		this.facilityAddressName = facilityAddressName;
	}
	/**
	 * The pickup address id and name form a pair separate from the warehouse address.
	 */
	public String getTakeAddress() {
		return takeAddress;
	}
	public void setTakeAddress(String takeAddress) {
		this.takeAddress = takeAddress;
	}
	public String getTakeAddressName() {
		return takeAddressName;
	}
	public void setTakeAddressName(String takeAddressName) {
		this.takeAddressName = takeAddressName;
	}
	public String getShipMethod() {
		return shipMethod;
	}
	public void setShipMethod(String shipMethod) {
		this.shipMethod = shipMethod;
	}
	public String getReturnDate() {
		return returnDate;
	}
	public void setReturnDate(String returnDate) {
		this.returnDate = returnDate;
	}
	public String getCustomerOrderId() {
		return customerOrderId;
	}
	public void setCustomerOrderId(String customerOrderId) {
		this.customerOrderId = customerOrderId;
	}
	/**
	 * According to its field comment, this holds whether the product has been opened, stored as
	 * free text.
	 */
	public String getComments() {
		return comments;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	/**
	 * The login user id and its party id are both set by the caller; nothing here derives one from
	 * the other.
	 */
	public String getLoginPartyId() {
		return loginPartyId;
	}
	public void setLoginPartyId(String loginPartyId) {
		this.loginPartyId = loginPartyId;
	}
	/**
	 * The item list is stored and returned by reference, and its elements must be Serializable for
	 * this object to serialize.
	 */
	public List<BatchOrderItemVo> getItemList() {
		return itemList;
	}
	public void setItemList(List<BatchOrderItemVo> itemList) {
		this.itemList = itemList;
	}
	/**
	 * The purchase document number is held apart from orderId and orderNo, with no link enforced
	 * between them.
	 */
	public String getOriginalId() {
		return originalId;
	}
	public void setOriginalId(String originalId) {
		this.originalId = originalId;
	}
	
	
}
