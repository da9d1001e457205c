/*
 * One row of a customer's account-age detail: the document date, document number and outstanding
 * amount, stored as strings exactly as received, with no parsing or checks.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;

/**
 * 客户账龄明细的一行：单据日期、单号和欠款
 */
public class ClientCustomerDataDetailItem implements Serializable {

	private static final long serialVersionUID = 1L;
	private String orderDate;// 日期
	private String orderNum;// 单号
	/**
	 * Text, not a number, so any arithmetic needs parsing first.
	 */
	private String debtCount;// 欠款

	public String getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getDebtCount() {
		return debtCount;
	}

	public void setDebtCount(String debtCount) {
		this.debtCount = debtCount;
	}

}
