/*
 * Serializable page of per-customer rebate rows with a qty String alongside, set and read through
 * plain accessors.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;
import java.util.List;

public class ClientBackProfitInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<ClientCustomerBackProfitItem> rebateList;
	/**
	 * Kept as a String, so callers must parse it before using it as a number.
	 */
	private String qty;

	public List<ClientCustomerBackProfitItem> getRebateList() {
		return rebateList;
	}

	public void setRebateList(List<ClientCustomerBackProfitItem> rebateList) {
		this.rebateList = rebateList;
	}

	public String getQty() {
		return qty;
	}

	public void setQty(String qty) {
		this.qty = qty;
	}

}
