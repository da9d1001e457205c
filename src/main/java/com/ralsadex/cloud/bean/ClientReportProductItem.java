/*
 * One product from a day's report, with its id, name, price and sales count kept as strings.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;

/**
 * 某天上报的一个产品: the line as the report sent it (productId, productName, price, salesCount)
 */
public class ClientReportProductItem implements Serializable {

	private static final long serialVersionUID = 1L;
	private String productId;// 产品id
	private String productName;// 产品名称
	private String price;// 单价
	/**
	 * OneDayHistoryDtsAdapter joins this value and the price straight into HTML text after their
	 * labels, so a null appears as the word null.
	 */
	private String salesCount;// 零售量

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getSalesCount() {
		return salesCount;
	}

	public void setSalesCount(String salesCount) {
		this.salesCount = salesCount;
	}

}
