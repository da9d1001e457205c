/*
 * Serializable and cloneable order line whose public string fields hold product, quantity, price,
 * discount, warehouse and selection data. clone gives a field-by-field copy of a line.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;

/**
 * 
 * 订单项 实体类
 * 
 */

public class OrderItemEntity implements Serializable,Cloneable{

	private static final long serialVersionUID = -1272006783881304157L;

	/**
	 * 产品ID
	 */
	public String ProductId;
	/**
	 * 产品名称
	 */
	public String ProductName;
	/**
	 * 产品数量
	 */
	public String Qty;
	/**
	 * 产品体积（升）
	 */
	public String volume;
	/**
	 * 产品价格
	 */
	public String Price;
	
	/**
	 * 产品折扣
	 */
	public String Discount;
	
	/**
	 * 产品金额
	 */
	public String Amount;
	
	/**
	 * 产品组别
	 */
	public String productLineId;
	/**
	 * 规格ID
	 */
	public String goodsTypeId;
	
	/**
	 * 规格
	 */
	public String goodsTypeName;
	
	/**
	 * 零售价格Id
	 */
	public String priceHeaderId;
	
	/**
	 * 零售价格序列号
	 */
	public String priceItemSeqId;
	
	/**零售价格 */
	public String retailPrice;
	
	/**零售数量 */
	public String Quantity;
	
	/**是否已经添加到购物车 */
	public String addShoppingCar;
	
	/**是否选中产品  */
	public String IsSelected;
	
	/**仓库编码 */
	public String FacilityId;
	
	/**仓库名称  */
	public String FactilityName;
	
	/**行货数量 */
	public String TransQty;
	
	/**库存 */
	public String InventoryItemId;
	
	/**
	 * Object.clone makes a shallow copy, and every field is an immutable String, so a clone can be
	 * edited without touching the source. Because the class implements Cloneable, the declared
	 * CloneNotSupportedException is not thrown, but callers must still handle it.
	 */
	@Override
	public OrderItemEntity clone() throws CloneNotSupportedException {
		return (OrderItemEntity) super.clone();
	}
}
