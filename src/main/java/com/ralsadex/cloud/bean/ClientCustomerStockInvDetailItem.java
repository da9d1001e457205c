/*
 * Serializable per-product stock row holding the store count and turnover days as Strings, with
 * plain getters and setters.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;

public class ClientCustomerStockInvDetailItem implements Serializable {

	private static final long serialVersionUID = 1L;
	private String productId;
	private String storeCount;
	/**
	 * A String, so the reader must parse any day count; a null or blank value passes through
	 * unchanged.
	 */
	private String turnoverDay;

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

	public String getTurnoverDay() {
		return turnoverDay;
	}

	public void setTurnoverDay(String turnoverDay) {
		this.turnoverDay = turnoverDay;
	}
}
