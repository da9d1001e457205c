/*
 * Summarizes one shop's reporting: id, name, report status, and this month's sales sum and count,
 * all held as strings.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;

/**
 * 门店上报情况
 */
public class ClientShopReportVo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String shopId;// 门店id
	private String shopName;// 门店名称
	/**
	 * Kept as the text "1" or "0" and never converted to a boolean, so any check must compare the
	 * string with equals.
	 */
	private String reportStatus;// 上报状态：1已上报 0未上报
	private String monthSum;// 本月零售额
	private String monthCount;// 本月零售量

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

	public String getMonthSum() {
		return monthSum;
	}

	public void setMonthSum(String monthSum) {
		this.monthSum = monthSum;
	}

	public String getMonthCount() {
		return monthCount;
	}

	public void setMonthCount(String monthCount) {
		this.monthCount = monthCount;
	}

}
