/*
 * Serializable address choice for a receiving customer, with ids, text and a selection flag.
 * AddressId and addressId are two separate fields.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;

/**
 * 收货地址 实体类
 * 
 */
public class RecCustomerAddressEntity implements Serializable{

	private static final long serialVersionUID = -8486818038980599483L;

	/**
	 * 地址ID
	 */
	public String AddressId;
	
	/**
	 * 地址名称
	 */
	public String Address;
	
	/**
	 * 收货客户地址Id
	 */
	public String addressId;
	
	/**
	 * 收货客户地址
	 */
	public String detailAddress;
	/**
	 * 是否选中 
	 */
	public String isSelectedAddress;
	
	
}
