/*
 * Serializable row for one shop's pay report: shop and salesperson names, report status, rank,
 * base pay, coefficient, base push money, main award, award sum and yearMonth. Every field is a
 * String with only a plain getter and setter, so nothing computes awardSum from its parts or
 * validates any format.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;

public class ClientShopVo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String shopId;
	private String shopName;
	/**
	 * Stored as an opaque String; this class defines no allowed values.
	 */
	private String reportStatus;
	private String pushMoneyId;
	private String salesName;
	private String rank;
	/**
	 * Pay values are Strings that callers must parse, and the class keeps no link between
	 * coefficient, base pay and the award figures.
	 */
	private String basePay;
	private String coefficient;
	private String basePushMoney;
	private String mainAward;
	private String awardSum;
	/**
	 * A free String with no parsing or checking here.
	 */
	private String yearMonth;

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getReportStatus() {
		return reportStatus;
	}

	public void setReportStatus(String reportStatus) {
		this.reportStatus = reportStatus;
	}

	public String getPushMoneyId() {
		return pushMoneyId;
	}

	public void setPushMoneyId(String pushMoneyId) {
		this.pushMoneyId = pushMoneyId;
	}

	public String getSalesName() {
		return salesName;
	}

	public void setSalesName(String salesName) {
		this.salesName = salesName;
	}

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public String getBasePay() {
		return basePay;
	}

	public void setBasePay(String basePay) {
		this.basePay = basePay;
	}

	public String getCoefficient() {
		return coefficient;
	}

	public void setCoefficient(String coefficient) {
		this.coefficient = coefficient;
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

	public String getAwardSum() {
		return awardSum;
	}

	public void setAwardSum(String awardSum) {
		this.awardSum = awardSum;
	}

	public String getYearMonth() {
		return yearMonth;
	}

	public void setYearMonth(String yearMonth) {
		this.yearMonth = yearMonth;
	}

}
