/*
 * Serializable result row for one sample order: order number and id, shop, sending and receiving
 * warehouse, receiving address, date, note, operator, quantity, status and the list of model
 * items. Every field except the item list is a private string, and each field has a plain getter
 * and setter with no checks.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 上样查询
 */
public class UpSampleDtsEntity implements Serializable{
 
	/**
	 * This fixed version id keeps serialized rows loadable across compatible field additions.
	 */
	private static final long serialVersionUID = 1L;
	private String orderNo;   		 // 上样单号
	private String shoprId;   		//门店ID 
	private String shopName;  		// 门店名称
	private String fromFacilityName;//发货仓库名称
	private String recvFacility;  	 // 收货仓库
	private String recvAddress;  	 // 收货地址
	private String orderDate;  		 // 发货日期
	private String comment; 		 // 说明
	private String orderId;     	 // 上样ID
	private String operatName; 		// 运营人员名称
	/**
	 * The quantity is text, so totals or comparisons need parsing by the caller.
	 */
	private String qty;			 	 //数量
	/**
	 * The status is free text here; its allowed values depend on whatever fills the row.
	 */
	private String orderStatus;		//订单状态
	/**
	 * The item list is stored and returned by reference, and its elements must be Serializable for
	 * this row to serialize.
	 */
	private List<UpSampleDtsItemEntity> orderItems;//商品型号LIST
	
	public String getQty() {
		return qty;
	}
	public void setQty(String qty) {
			this.qty = qty;
		}
	public String getRecvAddress() {
		return recvAddress;
	}
	public void setRecvAddress(String recvAddress) {
		this.recvAddress = recvAddress;
	}
	public String getRecvFacility() {
		return recvFacility;
	}
	public void setRecvFacility(String recvFacility) {
		this.recvFacility = recvFacility;
	}
	public String getShopName() {
		return shopName;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	/**
	 * The accessor keeps the field's spelling, so mapping by property name sees this property as
	 * shoprId.
	 */
	public String getShoprId() {
		return shoprId;
	}
	public void setShoprId(String shoprId) {
		this.shoprId = shoprId;
	}

	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public String getFromFacilityName() {
		return fromFacilityName;
	}
	public void setFromFacilityName(String fromFacilityName) {
		this.fromFacilityName = fromFacilityName;
	}
	public String getOperatName() {
		return operatName;
	}
	public void setOperatName(String operatName) {
		this.operatName = operatName;
	}
	public String getOrderDate() {
		return orderDate;
	}
	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public List<UpSampleDtsItemEntity> getOrderItems() {
		return orderItems;
	}
	public void setOrderItems(List<UpSampleDtsItemEntity> orderItems) {
		this.orderItems = orderItems;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getOrderStatus() {
		return orderStatus;
	}
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
	 
}
