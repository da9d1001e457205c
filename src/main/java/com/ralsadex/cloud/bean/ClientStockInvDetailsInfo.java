/*
 * Serializable holder that pairs a quantity, kept as text, with a list of detail items. Both
 * fields start null and are set only through their setters.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 品牌商下客户库存上报
 */
public class ClientStockInvDetailsInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String qty;

	/**
	 * Serializing this object also serializes the list, so the list type and its elements must be
	 * Serializable.
	 */
	private List<ClientCustomerStockInvDetailItem> inventoryList;

	public String getQty() {
		return qty;
	}

	public List<ClientCustomerStockInvDetailItem> getInventoryList() {
		return inventoryList;
	}

	public void setInventoryList(List<ClientCustomerStockInvDetailItem> inventoryList) {
		this.inventoryList = inventoryList;
	}

	public void setQty(String qty) {
		this.qty = qty;
	}

}
