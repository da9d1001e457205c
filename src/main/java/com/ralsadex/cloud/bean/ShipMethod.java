/*
 * Serializable shipping method with an id, a name, a status and a selection flag, built through
 * one of three constructors and then adjusted with setters.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;

/**
 * 运输方式实体类
 */
public class ShipMethod implements Serializable {

	private static final long serialVersionUID = 1463389009279589577L;
	
	/**
	 * 运输方式ID
	 */
	private String shipMethodId;
	/**
	 * 运输方式
	 */
	private String shipMethod;
	/**
	 * 运输方式状态
	 */
	private String status;
	
	/**
	 *是否被选中
	 */
	private String isSelShipMethod;
	
	/**
	 * The no-argument form leaves all four fields null.
	 */
	public ShipMethod() {
		
	} 
	
	/**
	 * Sets only the id; the name, status and selection flag stay null.
	 */
	public ShipMethod(String shipMethodId) {
		this.shipMethodId=shipMethodId;
	}
	
	/**
	 * Sets the id, name and status; the selection flag still starts null and must be set
	 * separately.
	 */
	public ShipMethod(String shipMethodId,String shipMethod,String status) {
		this.shipMethodId=shipMethodId;
		this.shipMethod=shipMethod;
		this.status=status;
	}
	
	public String getShipMethodId() {
		return shipMethodId;
	}
	public void setShipMethodId(String shipMethodId) {
		this.shipMethodId = shipMethodId;
	}
	public String getShipMethod() {
		return shipMethod;
	}
	public void setShipMethod(String shipMethod) {
		this.shipMethod = shipMethod;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}

	public String getIsSelShipMethod() {
		return isSelShipMethod;
	}

	public void setIsSelShipMethod(String isSelShipMethod) {
		this.isSelShipMethod = isSelShipMethod;
	}
}
