/*
 * Serializable form model for a return order. It carries the order header (ids, customer, return
 * date, customer order id, shipping method, comments, current date), the ids and addresses the
 * user has selected, and the option lists those choices come from: settle customers, return types,
 * receiving facilities, take-up addresses, shipping methods and item rows. Every field has only a
 * plain getter and setter, so nothing checks that a selected id appears in its list.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;
import java.util.List;

public class ClientReturnOrderVo implements Serializable {

	/**
	 * With the id fixed at 1, fields added later read as null from older serialized copies instead
	 * of failing the load.
	 */
	private static final long serialVersionUID = 1L;
	private String orderId;
	private String orderNo;
	private String customerId;
	private String customerName;
	/**
	 * Dates here are plain Strings; no format is checked, so callers must agree on one.
	 */
	private String returnDate;
	private String cusOrderId;
	/**
	 * Holds the chosen method as a String, while shipMethodList holds the ShipMethod options.
	 */
	private String shipMethod;
	private String comments;

	/**
	 * Set and read like the other fields; nothing here fills it from the clock.
	 */
	private String nowDate;

	/**
	 * Each sel field records a choice; it is not checked against its matching list below, so a
	 * stale id can remain after a list is replaced.
	 */
	private String selSettleCustomerId;// 结算客户
	private String selReturnTypeId;// 退货类型
	private String selRecFacilityId;// 退货仓库
	private String selFacilityAddress;// 仓库地址
	private String selTakeAddress;// 取货地址

	/**
	 * Option lists are each null until set, so callers iterating them must check first.
	 */
	private List<ClientSettleCustomerVo> settleCustomerList;
	private List<ReturnTypeVo> returnTyleList;
	private List<RecFacilityVo> recFacilityList;
	private List<TakeAddressVo> takeAddressList;
	private List<ShipMethod> shipMethodList;
	/**
	 * Item rows for the return, using the same row type that BigCaseDetailEntity carries.
	 */
	private List<BatchOrderItemVo> itemVoList;

	public String getNowDate() {
		return nowDate;
	}

	public void setNowDate(String nowDate) {
		this.nowDate = nowDate;
	}

	public List<ShipMethod> getShipMethodList() {
		return shipMethodList;
	}

	public void setShipMethodList(List<ShipMethod> shipMethodList) {
		this.shipMethodList = shipMethodList;
	}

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

	public List<ClientSettleCustomerVo> getSettleCustomerList() {
		return settleCustomerList;
	}

	public void setSettleCustomerList(List<ClientSettleCustomerVo> settleCustomerList) {
		this.settleCustomerList = settleCustomerList;
	}

	public List<ReturnTypeVo> getReturnTyleList() {
		return returnTyleList;
	}

	public void setReturnTyleList(List<ReturnTypeVo> returnTyleList) {
		this.returnTyleList = returnTyleList;
	}

	public List<RecFacilityVo> getRecFacilityList() {
		return recFacilityList;
	}

	public void setRecFacilityList(List<RecFacilityVo> recFacilityList) {
		this.recFacilityList = recFacilityList;
	}

	public List<TakeAddressVo> getTakeAddressList() {
		return takeAddressList;
	}

	public void setTakeAddressList(List<TakeAddressVo> takeAddressList) {
		this.takeAddressList = takeAddressList;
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

	public String getReturnDate() {
		return returnDate;
	}

	public void setReturnDate(String returnDate) {
		this.returnDate = returnDate;
	}

	public String getCusOrderId() {
		return cusOrderId;
	}

	public void setCusOrderId(String cusOrderId) {
		this.cusOrderId = cusOrderId;
	}

	public String getShipMethod() {
		return shipMethod;
	}

	public void setShipMethod(String shipMethod) {
		this.shipMethod = shipMethod;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getSelSettleCustomerId() {
		return selSettleCustomerId;
	}

	public void setSelSettleCustomerId(String selSettleCustomerId) {
		this.selSettleCustomerId = selSettleCustomerId;
	}

	public String getSelReturnTypeId() {
		return selReturnTypeId;
	}

	public void setSelReturnTypeId(String selReturnTypeId) {
		this.selReturnTypeId = selReturnTypeId;
	}

	public String getSelRecFacilityId() {
		return selRecFacilityId;
	}

	public void setSelRecFacilityId(String selRecFacilityId) {
		this.selRecFacilityId = selRecFacilityId;
	}

	public String getSelFacilityAddress() {
		return selFacilityAddress;
	}

	public void setSelFacilityAddress(String selFacilityAddress) {
		this.selFacilityAddress = selFacilityAddress;
	}

	public String getSelTakeAddress() {
		return selTakeAddress;
	}

	public void setSelTakeAddress(String selTakeAddress) {
		this.selTakeAddress = selTakeAddress;
	}

	public List<BatchOrderItemVo> getItemVoList() {
		return itemVoList;
	}

	public void setItemVoList(List<BatchOrderItemVo> itemVoList) {
		this.itemVoList = itemVoList;
	}
}
