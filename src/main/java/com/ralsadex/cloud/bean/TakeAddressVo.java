/*
 * Serializable pickup address choice with an address id, a display name and a string selection
 * flag, each private behind a plain getter and setter.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;

/**
 * 提货方式
 */
public class TakeAddressVo implements Serializable{

	private static final long serialVersionUID = 1L;

	/** 提货地址 */ 
	private String takeAddress;
	/** 提货地址名称*/  
	private String takeAddressName;
	/** 是否选中*/  
	private String isSeltakeAddress;
	
	/**
	 * The flag stays null until it is set, and callers test its string value rather than a
	 * boolean.
	 */
	public String getIsSeltakeAddress() {
		return isSeltakeAddress;
	}
	public void setIsSeltakeAddress(String isSeltakeAddress) {
		this.isSeltakeAddress = isSeltakeAddress;
	}
	public String getTakeAddress() {
		return takeAddress;
	}
	public void setTakeAddress(String takeAddress) {
		this.takeAddress = takeAddress;
	}
	public String getTakeAddressName() {
		return takeAddressName;
	}
	public void setTakeAddressName(String takeAddressName) {
		this.takeAddressName = takeAddressName;
	}
	
	 
}
