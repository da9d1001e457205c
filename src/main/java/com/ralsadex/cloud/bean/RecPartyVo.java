/*
 * Serializable receiving point that holds only a party id and a group name, as public strings.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;

/**
 * 收货点
 */
public class RecPartyVo implements Serializable{
 
	private static final long serialVersionUID = 1L;
	
	/** 收货点ID */
	public String partyId;
	/** 收货点名称*/   
	public String groupName;
	
}
