/*
 * Serializable receiving warehouse with its id, its names, a string selection flag and the list of
 * its addresses. facilityId and facilityName are public and used directly, while the rest are
 * private behind getters and setters.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 收货仓
 */
public class RecFacilityVo implements Serializable{
 
	private static final long serialVersionUID = 1L;
	
	/** 收货仓ID */
	public String facilityId;
	/** 收货仓 */
	private String recFacility;
	/** 收货仓名称*/   
	private String recFacilityName;
	/**是否选中  */
	private String isSelFacility; 
	
	/** 收货仓名称*/
	public String facilityName;

	/**
	 * 收货仓地址列表
	 */
	private List<FacilityAddressVo> facilityAddressList;
	
	public String getIsSelFacility() {
		return isSelFacility;
	}

	public void setIsSelFacility(String isSelFacility) {
		this.isSelFacility = isSelFacility;
	}

	public String getRecFacility() {
		return recFacility;
	}

	public void setRecFacility(String recFacility) {
		this.recFacility = recFacility;
	}

	public String getRecFacilityName() {
		return recFacilityName;
	}

	public void setRecFacilityName(String recFacilityName) {
		this.recFacilityName = recFacilityName;
	}

	/**
	 * The address list is returned as stored, not copied, so changes made through the returned
	 * list also show up in this object.
	 */
	public List<FacilityAddressVo> getFacilityAddressList() {
		return facilityAddressList;
	}

	public void setFacilityAddressList(List<FacilityAddressVo> facilityAddressList) {
		this.facilityAddressList = facilityAddressList;
	}
	
	 
	 
}
