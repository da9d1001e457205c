/*
 * Holds one customer's debt as a total plus three age-band amounts. It uses BigDecimal so money
 * values keep exact decimal digits. Nothing here checks that the three bands add up to the total.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 一个客户的欠款：总额和三个账龄段
 */
public class ClientCustomerDataItem implements Serializable {

	private static final long serialVersionUID = 1L;
	private String customerId;
	private String customerName;
	/**
	 * Compare amounts with compareTo, which treats 1.0 and 1.00 as equal; equals also compares
	 * scale and treats them as different.
	 */
	private BigDecimal totalDebt;// 欠款总额
	/**
	 * The three bands are named min, mid and max; their boundaries are not defined in this class.
	 */
	private BigDecimal minSpaceDebt;
	private BigDecimal midSpaceDebt;
	private BigDecimal maxSpaceDebt;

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

	public BigDecimal getTotalDebt() {
		return totalDebt;
	}

	public void setTotalDebt(BigDecimal totalDebt) {
		this.totalDebt = totalDebt;
	}

	public BigDecimal getMinSpaceDebt() {
		return minSpaceDebt;
	}

	public void setMinSpaceDebt(BigDecimal minSpaceDebt) {
		this.minSpaceDebt = minSpaceDebt;
	}

	public BigDecimal getMidSpaceDebt() {
		return midSpaceDebt;
	}

	public void setMidSpaceDebt(BigDecimal midSpaceDebt) {
		this.midSpaceDebt = midSpaceDebt;
	}

	public BigDecimal getMaxSpaceDebt() {
		return maxSpaceDebt;
	}

	public void setMaxSpaceDebt(BigDecimal maxSpaceDebt) {
		this.maxSpaceDebt = maxSpaceDebt;
	}

}
