/*
 * One day of a shop's report, holding the date, sales count and sales sum as strings exactly as
 * received.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;

/**
 * 门店一天的上报
 */
public class ClientShopReportItemVo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String reportDate;// 上报日期
	private String salesCount;// 零售量
	/**
	 * Sum and count are kept as separate texts; no unit price is derived from them here.
	 */
	private String salesSum;// 零售额

	public String getReportDate() {
		return reportDate;
	}

	public void setReportDate(String reportDate) {
		this.reportDate = reportDate;
	}

	public String getSalesCount() {
		return salesCount;
	}

	public void setSalesCount(String salesCount) {
		this.salesCount = salesCount;
	}

	public String getSalesSum() {
		return salesSum;
	}

	public void setSalesSum(String salesSum) {
		this.salesSum = salesSum;
	}

}
