/*
 * Serializable per-customer stock summary: total store plus stock in min, mid and max space
 * buckets, each a boxed Double with a plain getter and setter.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;

public class ClientCustomerStockInvItem implements Serializable {

	private static final long serialVersionUID = 1L;
	private String customerId;
	private String customerName;
	/**
	 * Boxed Doubles stay null until set, and unboxing a null one into a double throws
	 * NullPointerException; the bucket values are not checked against the total.
	 */
	private Double totalStore;
	private Double minSpaceStore;
	private Double midSpaceStore;
	private Double maxSpaceStore;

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

	public Double getTotalStore() {
		return totalStore;
	}

	public void setTotalStore(Double totalStore) {
		this.totalStore = totalStore;
	}

	public Double getMinSpaceStore() {
		return minSpaceStore;
	}

	public void setMinSpaceStore(Double minSpaceStore) {
		this.minSpaceStore = minSpaceStore;
	}

	public Double getMidSpaceStore() {
		return midSpaceStore;
	}

	public void setMidSpaceStore(Double midSpaceStore) {
		this.midSpaceStore = midSpaceStore;
	}

	public Double getMaxSpaceStore() {
		return maxSpaceStore;
	}

	public void setMaxSpaceStore(Double maxSpaceStore) {
		this.maxSpaceStore = maxSpaceStore;
	}
}
