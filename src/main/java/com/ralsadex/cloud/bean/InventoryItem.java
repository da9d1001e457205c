/*
 * Serializable record of one shipment's planned dispatch: dispatch date, piece count, carrier and
 * latest planned arrival date, all strings behind plain accessors.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;

/**
 * 客户下单物流信息详情
 */
public class InventoryItem implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/** 计划到货日期 */
	private String dispatchDate;
	/** 订单发运件数 */
	private String dispatchNum;
	/** 运输供应商  */	
	private String dispatchSupplier;
	/** 最新计划到货日期 */	
	private String planDate;

	public String getDispatchDate() {
		return dispatchDate;
	}

	public void setDispatchDate(String dispatchDate) {
		this.dispatchDate = dispatchDate;
	}

	/**
	 * The piece count is text, and nothing here checks that it is numeric, so callers parse it
	 * themselves.
	 */
	public String getDispatchNum() {
		return dispatchNum;
	}

	public void setDispatchNum(String dispatchNum) {
		this.dispatchNum = dispatchNum;
	}

	public String getDispatchSupplier() {
		return dispatchSupplier;
	}

	public void setDispatchSupplier(String dispatchSupplier) {
		this.dispatchSupplier = dispatchSupplier;
	}

	public String getPlanDate() {
		return planDate;
	}

	public void setPlanDate(String planDate) {
		this.planDate = planDate;
	}

}
