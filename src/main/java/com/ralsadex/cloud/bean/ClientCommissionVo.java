/*
 * Serializable row of commission data for one product: sale count, base push money and main award,
 * plus a matching set of sum fields and an overall sum. Every value, numeric ones included, is a
 * String with a plain getter and setter, so callers parse before any arithmetic.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;

public class ClientCommissionVo implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable while the field layout stays
	 * compatible; changing the value makes earlier serialized copies fail to load.
	 */
	private static final long serialVersionUID = 201407301404L;
	private String productId;
	private String productName;
	private String saleNum;
	private String basePushMoney;
	private String mainAward;
	private String itemSum;
	/**
	 * The sum fields sit beside the per-row values; nothing here computes them, so they hold
	 * whatever was last set.
	 */
	private String saleNumSum;
	private String basePushMoneySum;
	private String mainAwardSum;
	private String sum;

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

	public String getSaleNum() {
		return saleNum;
	}

	public void setSaleNum(String saleNum) {
		this.saleNum = saleNum;
	}

	public String getBasePushMoney() {
		return basePushMoney;
	}

	public void setBasePushMoney(String basePushMoney) {
		this.basePushMoney = basePushMoney;
	}

	public String getMainAward() {
		return mainAward;
	}

	public void setMainAward(String mainAward) {
		this.mainAward = mainAward;
	}

	public String getItemSum() {
		return itemSum;
	}

	public void setItemSum(String itemSum) {
		this.itemSum = itemSum;
	}

	public String getSaleNumSum() {
		return saleNumSum;
	}

	public void setSaleNumSum(String saleNumSum) {
		this.saleNumSum = saleNumSum;
	}

	public String getBasePushMoneySum() {
		return basePushMoneySum;
	}

	public void setBasePushMoneySum(String basePushMoneySum) {
		this.basePushMoneySum = basePushMoneySum;
	}

	public String getMainAwardSum() {
		return mainAwardSum;
	}

	public void setMainAwardSum(String mainAwardSum) {
		this.mainAwardSum = mainAwardSum;
	}

	public String getSum() {
		return sum;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}

}
