/*
 * A goods category as an id and display-name pair, both strings, serializable as one object.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;

/**
 * 货物类别
 */
public class GoodsType implements Serializable {

	private static final long serialVersionUID = 1L;
	private String goodsTypeId;// 类别id
	private String goodsTypeName;// 类别名称

	public String getGoodsTypeId() {
		return goodsTypeId;
	}

	public void setGoodsTypeId(String goodsTypeId) {
		this.goodsTypeId = goodsTypeId;
	}

	public String getGoodsTypeName() {
		return goodsTypeName;
	}

	public void setGoodsTypeName(String goodsTypeName) {
		this.goodsTypeName = goodsTypeName;
	}

}
