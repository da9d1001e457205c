/*
 * Serializable holder of three amount totals and a list of item rows, each read and written
 * through plain accessors with no checks.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 品牌商下客户库存上报
 */
public class ClientStockInvInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/*档位库存/元*/
	private Double minSpaceStoreSum;
	/**
	 * The totals are boxed Double, so an unset total is null, and unboxing it into a double throws
	 * NullPointerException.
	 */
	private Double midSpaceStoreSum;
	/*大档*/
	private Double maxSpaceStoreSum;
	/**
	 * The list type and its elements must be Serializable for the whole object to serialize.
	 */
	private List<ClientCustomerStockInvItem> itemList;

	public Double getMinSpaceStoreSum() {
		return minSpaceStoreSum;
	}

	public void setMinSpaceStoreSum(Double minSpaceStoreSum) {
		this.minSpaceStoreSum = minSpaceStoreSum;
	}

	public Double getMidSpaceStoreSum() {
		return midSpaceStoreSum;
	}

	public void setMidSpaceStoreSum(Double midSpaceStoreSum) {
		this.midSpaceStoreSum = midSpaceStoreSum;
	}

	public Double getMaxSpaceStoreSum() {
		return maxSpaceStoreSum;
	}

	public void setMaxSpaceStoreSum(Double maxSpaceStoreSum) {
		this.maxSpaceStoreSum = maxSpaceStoreSum;
	}

	public List<ClientCustomerStockInvItem> getItemList() {
		return itemList;
	}

	public void setItemList(List<ClientCustomerStockInvItem> itemList) {
		this.itemList = itemList;
	}
}
