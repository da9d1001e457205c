/*
 * Serializable container for debt totals in three buckets named min, mid and max space, plus
 * per-customer item rows, exposed only through plain getters and setters.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ClientAccountAgeInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Totals use BigDecimal so decimal money keeps its exact scale; each stays null until its
	 * setter is called.
	 */
	private BigDecimal minSpaceDebSum;
	private BigDecimal midSpaceDebtSum;
	private BigDecimal maxSpaceDebt;
	private List<ClientCustomerDataItem> itemList;

	public BigDecimal getMinSpaceDebSum() {
		return minSpaceDebSum;
	}

	public void setMinSpaceDebSum(BigDecimal minSpaceDebSum) {
		this.minSpaceDebSum = minSpaceDebSum;
	}

	public BigDecimal getMidSpaceDebtSum() {
		return midSpaceDebtSum;
	}

	public void setMidSpaceDebtSum(BigDecimal midSpaceDebtSum) {
		this.midSpaceDebtSum = midSpaceDebtSum;
	}

	public BigDecimal getMaxSpaceDebt() {
		return maxSpaceDebt;
	}

	public void setMaxSpaceDebt(BigDecimal maxSpaceDebt) {
		this.maxSpaceDebt = maxSpaceDebt;
	}

	public List<ClientCustomerDataItem> getItemList() {
		return itemList;
	}

	public void setItemList(List<ClientCustomerDataItem> itemList) {
		this.itemList = itemList;
	}

}
