/*
 * Carries the full detail of one return order. The header covers settlement customer, customer
 * order number, status, return date and type, totals, warehouse and pickup addresses, comments,
 * shipping method and sub-order type, and the object also holds the list of product lines. Every
 * header value is a string stored as received. So amount and qty are not computed from the lines,
 * and nothing checks that they match them. The item list is held by reference and is null when no
 * lines were set. Getters and setters pass values straight through with no validation.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 退货单详情
 */
public class ClientReturnOrderDetail implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The field and its accessors use the spelling settel, so renaming them changes the bean
	 * property name.
	 */
	private String settelCustomerName;// 结算客户
	private String customerOrderId;// 客户单号
	/**
	 * Free text here; no set of allowed status values is enforced.
	 */
	private String orderStatus;// 状态
	private String returnDate;// 退货日期
	private String returnTypeName;// 退货类型
	private String amount;// 金额
	private String qty;// 数量
	private String recFacilityName;// 收货仓库
	private String facilityAddressName;// 仓库地址
	private String takeAddressName;// 提货地址
	private String comments;// 备注
	private String shipMethod;// 运输方式
	/**
	 * Held as an id string; this class maps it to no readable name.
	 */
	private String subOrderTypeId;// 子订单类别
	private List<ClientOrderItemVo> itemVoList;// 明细

	public String getSettelCustomerName() {
		return settelCustomerName;
	}

	public void setSettelCustomerName(String settelCustomerName) {
		this.settelCustomerName = settelCustomerName;
	}

	public String getCustomerOrderId() {
		return customerOrderId;
	}

	public void setCustomerOrderId(String customerOrderId) {
		this.customerOrderId = customerOrderId;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getReturnDate() {
		return returnDate;
	}

	public void setReturnDate(String returnDate) {
		this.returnDate = returnDate;
	}

	public String getReturnTypeName() {
		return returnTypeName;
	}

	public void setReturnTypeName(String returnTypeName) {
		this.returnTypeName = returnTypeName;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getQty() {
		return qty;
	}

	public void setQty(String qty) {
		this.qty = qty;
	}

	public String getRecFacilityName() {
		return recFacilityName;
	}

	public void setRecFacilityName(String recFacilityName) {
		this.recFacilityName = recFacilityName;
	}

	public String getFacilityAddressName() {
		return facilityAddressName;
	}

	public void setFacilityAddressName(String facilityAddressName) {
		this.facilityAddressName = facilityAddressName;
	}

	public String getTakeAddressName() {
		return takeAddressName;
	}

	public void setTakeAddressName(String takeAddressName) {
		this.takeAddressName = takeAddressName;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getShipMethod() {
		return shipMethod;
	}

	public void setShipMethod(String shipMethod) {
		this.shipMethod = shipMethod;
	}

	public String getSubOrderTypeId() {
		return subOrderTypeId;
	}

	public void setSubOrderTypeId(String subOrderTypeId) {
		this.subOrderTypeId = subOrderTypeId;
	}

	public List<ClientOrderItemVo> getItemVoList() {
		return itemVoList;
	}

	public void setItemVoList(List<ClientOrderItemVo> itemVoList) {
		this.itemVoList = itemVoList;
	}

}
