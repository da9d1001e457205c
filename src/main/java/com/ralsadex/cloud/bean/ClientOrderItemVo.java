/*
 * One detail line of an order or return order: product name, price, discount, quantity and amount,
 * all stored as strings.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;

/**
 * 订单（退货单）明细行
 */
public class ClientOrderItemVo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String productName;// 产品名称
	private String price;// 单价
	private String discount;// 折扣
	private String quantity;// 数量
	/**
	 * Stored as given, not computed from price, discount and quantity, so it can differ from them
	 * if the source sends it that way.
	 */
	private String amount;// 金额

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

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

}
