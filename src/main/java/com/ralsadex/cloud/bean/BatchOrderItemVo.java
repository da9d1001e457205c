/*
 * Holds one product line of a return or engineering-machine order, with every value stored as a
 * string. The first six fields are private behind getters and setters. The four quantity and
 * rebate fields are public and have no accessors. It implements Serializable, so a line can be
 * written and read as one object.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;

/**
 * 退货、工程机订单的产品行
 */
public class BatchOrderItemVo implements Serializable {

	/**
	 * Fixed at 1, so serialized copies stay readable as long as the set of fields does not change.
	 */
	private static final long serialVersionUID = 1L;
	private String inventoryItemId;// 库存项id
	private String productId;// 产品id
	private String productName;// 产品名称
	private String price;// 单价
	private String discount;// 折扣
	private String quantity;// 数量
	/**
	 * Public with no getter or setter, so code reads and writes this field and the next three
	 * directly.
	 */
	public String applyQuantity;// 申请数量（整数）
	public String userQuantity;// 已用数量（整数）
	public String inventoryQuantity;// 库存数量
	public String rebateAmount;// 返利金额

	public String getInventoryItemId() {
		return inventoryItemId;
	}

	public void setInventoryItemId(String inventoryItemId) {
		this.inventoryItemId = inventoryItemId;
	}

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

}
