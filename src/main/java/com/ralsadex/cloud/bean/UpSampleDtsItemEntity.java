/*
 * One product line of a sample order, holding product id, name, applied quantity and received
 * quantity as strings.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;

/**
 * 上样单的产品行
 */
public class UpSampleDtsItemEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private String productId;// 产品id
	private String productName;// 产品名称
	private String applyNum;// 申请数量
	/**
	 * The received count is kept apart from the applied count; nothing here checks one against the
	 * other or parses either as a number.
	 */
	private String recvNum;// 收货数量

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

	public String getApplyNum() {
		return applyNum;
	}

	public void setApplyNum(String applyNum) {
		this.applyNum = applyNum;
	}

	public String getRecvNum() {
		return recvNum;
	}

	public void setRecvNum(String recvNum) {
		this.recvNum = recvNum;
	}

}
