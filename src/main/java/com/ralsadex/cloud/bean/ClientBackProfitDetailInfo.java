/*
 * Serializable container for one rebate detail view: an opening sum, closing amounts owed, paid
 * and total, and the detail item rows, each with a plain getter and setter.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;
import java.util.List;

public class ClientBackProfitDetailInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Amounts are boxed Double, so each stays null until set, and unboxing a null one into a
	 * double throws NullPointerException.
	 */
	private Double beginSum;
	private Double endShouldPay;
	private Double endPaid;
	private Double endSum;

	private List<ClientCustomerBackProfitDetailItem> itemList;

	public List<ClientCustomerBackProfitDetailItem> getItemList() {
		return itemList;
	}

	public void setItemList(List<ClientCustomerBackProfitDetailItem> itemList) {
		this.itemList = itemList;
	}

	public Double getBeginSum() {
		return beginSum;
	}

	public void setBeginSum(Double beginSum) {
		this.beginSum = beginSum;
	}

	public Double getEndShouldPay() {
		return endShouldPay;
	}

	public void setEndShouldPay(Double endShouldPay) {
		this.endShouldPay = endShouldPay;
	}

	public Double getEndPaid() {
		return endPaid;
	}

	public void setEndPaid(Double endPaid) {
		this.endPaid = endPaid;
	}

	public Double getEndSum() {
		return endSum;
	}

	public void setEndSum(Double endSum) {
		this.endSum = endSum;
	}

}
