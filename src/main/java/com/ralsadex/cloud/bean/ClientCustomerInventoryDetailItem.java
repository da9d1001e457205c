/*
 * Carries the shipping details of stock in transit: logistics number, phone, date and driver. It
 * is a plain data object with getters and setters and no behaviour.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;

/**
 * 在途库存的物流信息
 */
public class ClientCustomerInventoryDetailItem implements Serializable {

	private static final long serialVersionUID = 1L;
	private String logisticId;// 物流单号
	/**
	 * Free text; nothing here checks the phone format.
	 */
	private String tel;// 电话
	private String date;// 日期
	private String driverName;// 司机

	public String getLogisticId() {
		return logisticId;
	}

	public void setLogisticId(String logisticId) {
		this.logisticId = logisticId;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

}
