/*
 * Serializable per-customer rebate row: customer id and name with opening, closing, added and
 * honor sums, each read and written through plain accessors.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class ClientCustomerBackProfitItem implements Serializable {

	private static final long serialVersionUID = 1L;
	private String customerId;
	private String customerName;
	/**
	 * Sums are BigDecimal for exact decimal amounts; no relation between begin, added, honor and
	 * end is enforced, and each is null until set.
	 */
	private BigDecimal beginSum;
	private BigDecimal endSum;
	private BigDecimal addedSum;
	private BigDecimal honorSum;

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

	public BigDecimal getBeginSum() {
		return beginSum;
	}

	public void setBeginSum(BigDecimal beginSum) {
		this.beginSum = beginSum;
	}

	public BigDecimal getEndSum() {
		return endSum;
	}

	public void setEndSum(BigDecimal endSum) {
		this.endSum = endSum;
	}

	public BigDecimal getAddedSum() {
		return addedSum;
	}

	public void setAddedSum(BigDecimal addedSum) {
		this.addedSum = addedSum;
	}

	public BigDecimal getHonorSum() {
		return honorSum;
	}

	public void setHonorSum(BigDecimal honorSum) {
		this.honorSum = honorSum;
	}

}
