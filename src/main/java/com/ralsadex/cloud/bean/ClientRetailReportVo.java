/*
 * One product on the retail reporting form. Stock and month-to-date figures are held as strings.
 * The entered sales count and price are boxed numbers, and a flag records whether the line has
 * been filled in.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;

/**
 * 零售上报的产品
 */
public class ClientRetailReportVo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String productId;// 产品id
	private String productName;// 产品名称
	private String onLine;// 线上/线下机
	private String quantity;// 库存
	private String monthCount;// 本月累计
	/**
	 * The Integer, Double and Boolean fields stay null until set. A caller that reads them as
	 * primitives must check for null first, or unboxing throws NullPointerException.
	 */
	private Integer salesCount;// 零售量
	private Double price;// 零售价
	private Boolean isSelected;// 是否已填写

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

	public String getOnLine() {
		return onLine;
	}

	public void setOnLine(String onLine) {
		this.onLine = onLine;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getMonthCount() {
		return monthCount;
	}

	public void setMonthCount(String monthCount) {
		this.monthCount = monthCount;
	}

	public Integer getSalesCount() {
		return salesCount;
	}

	public void setSalesCount(Integer salesCount) {
		this.salesCount = salesCount;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	/**
	 * The getter is named getIsSelected after the field, not isSelected.
	 */
	public Boolean getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(Boolean isSelected) {
		this.isSelected = isSelected;
	}

}
