/*
 * Describes one order category with an id, a name and a default flag behind accessors. Two more
 * public fields with no accessors hold engineering-order types.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;

/**
 * 订单类别（退货类型）；工程机订单类型用 orderTypeId/description
 */
public class ReturnTypeVo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String returnType;// 类别id
	private String returnTypeName;// 类别名称
	/**
	 * Compared as text; nothing here converts it to a boolean.
	 */
	private String isSelReturnType;// Y为默认
	public String orderTypeId;// 工程机订单类型id
	public String description;// 工程机订单类型名称

	public String getReturnType() {
		return returnType;
	}

	public void setReturnType(String returnType) {
		this.returnType = returnType;
	}

	public String getReturnTypeName() {
		return returnTypeName;
	}

	public void setReturnTypeName(String returnTypeName) {
		this.returnTypeName = returnTypeName;
	}

	public String getIsSelReturnType() {
		return isSelReturnType;
	}

	public void setIsSelReturnType(String isSelReturnType) {
		this.isSelReturnType = isSelReturnType;
	}

}
