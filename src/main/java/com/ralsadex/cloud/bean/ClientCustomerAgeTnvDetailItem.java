/*
 * Serializable per-product row of stock counts split into min, mid and max space buckets beside a
 * store count, all held as Strings with plain getters and setters.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;

public class ClientCustomerAgeTnvDetailItem implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Nothing here checks that the three bucket counts add up to storeCount; each is stored
	 * exactly as given.
	 */
	private String minSpaceCount;
	private String midSpaceCount;
	private String maxSpaceCount;
	private String productId;
	private String storeCount;

	public String getMinSpaceCount() {
		return minSpaceCount;
	}

	public void setMinSpaceCount(String minSpaceCount) {
		this.minSpaceCount = minSpaceCount;
	}

	public String getMidSpaceCount() {
		return midSpaceCount;
	}

	public void setMidSpaceCount(String midSpaceCount) {
		this.midSpaceCount = midSpaceCount;
	}

	public String getMaxSpaceCount() {
		return maxSpaceCount;
	}

	public void setMaxSpaceCount(String maxSpaceCount) {
		this.maxSpaceCount = maxSpaceCount;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getStoreCount() {
		return storeCount;
	}

	public void setStoreCount(String storeCount) {
		this.storeCount = storeCount;
	}

}
