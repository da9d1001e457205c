/*
 * Serializable wrapper around a single list of per-customer inventory detail rows.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;
import java.util.List;

public class ClientInventoryDetailsInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Stored and returned as the same reference, so changes made to the list from the getter show
	 * up here.
	 */
	private List<ClientCustomerInventoryDetailItem> inventoryItemList;

	public List<ClientCustomerInventoryDetailItem> getInventoryItemList() {
		return inventoryItemList;
	}

	public void setInventoryItemList(List<ClientCustomerInventoryDetailItem> inventoryItemList) {
		this.inventoryItemList = inventoryItemList;
	}

}
