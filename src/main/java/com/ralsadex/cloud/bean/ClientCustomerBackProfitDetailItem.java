/*
 * One rebate detail row that also carries query filters. The same type serves as request criteria
 * (user, customer, time range) and as a returned row (date, order number, type, amounts). Times
 * and dates are plain strings, and no format is checked here.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;

/**
 * 返利明细的一行；查询时也用来带查询条件
 */
public class ClientCustomerBackProfitDetailItem implements Serializable {

	private static final long serialVersionUID = 1L;
	private String userId;// 查询：用户id
	private String customerId;// 查询：客户id
	/**
	 * Begin and end times are not compared here, so an end before the begin is stored as is.
	 */
	private String beginTime;// 查询：开始时间
	private String endTime;// 查询：结束时间
	private String date;// 日期
	private String orderNo;// 单号
	private String typeName;// 类型
	/**
	 * A boxed Double, so a missing amount stays null; unboxing it into a double would throw
	 * NullPointerException.
	 */
	private Double shouldPay;// 应补
	private Double paid;// 已补

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public Double getShouldPay() {
		return shouldPay;
	}

	public void setShouldPay(Double shouldPay) {
		this.shouldPay = shouldPay;
	}

	public Double getPaid() {
		return paid;
	}

	public void setPaid(Double paid) {
		this.paid = paid;
	}

}
