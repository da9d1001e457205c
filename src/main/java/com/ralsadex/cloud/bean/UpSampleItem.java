/*
 * One sample order in the list: ids, order number, two status fields, shop, order date, product
 * count and order type, all as unparsed strings.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;

/**
 * 上样单列表的一条
 */
public class UpSampleItem implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * orderId and orderNo are separate strings; nothing here derives one from the other.
	 */
	private String orderId;// 订单id
	private String orderNo;// 订单号
	/**
	 * msgStatus and orderStatus are set independently, and nothing here keeps them consistent.
	 */
	private String msgStatus;// 状态（图标）
	private String orderStatus;// 状态
	private String shopName;// 门店
	private String orderDate;// 下单时间
	private String productNum;// 数量
	private String orderType;// 订单类型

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

	public String getMsgStatus() {
		return msgStatus;
	}

	public void setMsgStatus(String msgStatus) {
		this.msgStatus = msgStatus;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public String getProductNum() {
		return productNum;
	}

	public void setProductNum(String productNum) {
		this.productNum = productNum;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

}
