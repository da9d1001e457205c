/*
 * Serializable receiving customer with an id, a name, a string selection flag and its list of
 * addresses, all public fields read and written directly.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 收货客户 实体类
 * 
 */
public class RecCustomerEntity implements Serializable{
	
	private static final long serialVersionUID = 6309524624726395826L;

	/**
	 * 收货客户ID
	 */
	public String RecCustomerId;
	/**
	 * 收货客户名称
	 */
	public String RecCustomerName;
	/**
	 * 是否选中 
	 */
	public String isSelectedRecCus;
	
	/**
	 * 收货地址列表
	 */
	public List<RecCustomerAddressEntity> AddressList;
}
