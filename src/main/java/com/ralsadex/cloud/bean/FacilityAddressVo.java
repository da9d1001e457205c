/*
 * Serializable value object for one address under a receiving warehouse: an id, the address text,
 * a display name and a selection flag, each private with a plain getter and setter.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;

/**
 * 收货仓下地址
 */
public class FacilityAddressVo implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**收货地址ID*/ 
	private String facilityId;
	/**收货地址*/  
	private String facilityAddress;
	/**收货地址名称 */
	private String facilityAddressName;
	/**是否选中 */
	private String isSelFacilityAddress;
	 
	/**
	 * The selection flag is a string rather than a boolean, so its meaning rests on the values
	 * that callers agree to store in it.
	 */
	public String getIsSelFacilityAddress() {
		return isSelFacilityAddress;
	}
	public void setIsSelFacilityAddress(String isSelFacilityAddress) {
		this.isSelFacilityAddress = isSelFacilityAddress;
	}
	public String getFacilityAddress() {
		return facilityAddress;
	}
	public void setFacilityAddress(String facilityAddress) {
		this.facilityAddress = facilityAddress;
	}
	public String getFacilityAddressName() {
		return facilityAddressName;
	}
	public void setFacilityAddressName(String facilityAddressName) {
		this.facilityAddressName = facilityAddressName;
	}
	public String getFacilityId() {
		return facilityId;
	}
	public void setFacilityId(String facilityId) {
		this.facilityId = facilityId;
	}
	
	
}
