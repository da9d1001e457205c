/*
 * Serializable record of one actual transport leg: ship and arrival dates, carrier, piece count,
 * driver name and phone. Each is a string field with a plain getter and setter and no validation.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;

/**
 * 客户下单物流信息详情
 */
public class InventoryItemDetail  implements Serializable{

	/**
	 * With this value fixed, adding fields later still lets older serialized instances load, and
	 * the new fields come back null.
	 */
	private static final long serialVersionUID = 1L;
	
	/** 发货日期 */
	private String carDate;

	/** 实际到货日期 */
	private String arriveDate;

	/** 运输供应商  */
	private String carSupplier;

	/** 运输件数 */
	private String carProductNum;

	/** 司机姓名*/
	private String driverName;

	/** 电话 */
	private String tel;
	

	public String getCarDate() {
		return carDate;
	}

	public void setCarDate(String carDate) {
		this.carDate = carDate;
	}

	/**
	 * Like every field here, the arrival date stays null until its setter runs, so readers must
	 * handle null.
	 */
	public String getArriveDate() {
		return arriveDate;
	}

	public void setArriveDate(String arriveDate) {
		this.arriveDate = arriveDate;
	}

	public String getCarSupplier() {
		return carSupplier;
	}

	public void setCarSupplier(String carSupplier) {
		this.carSupplier = carSupplier;
	}

	public String getCarProductNum() {
		return carProductNum;
	}

	public void setCarProductNum(String carProductNum) {
		this.carProductNum = carProductNum;
	}

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	
}
