/*
 * Serializable wrapper around a list of settlement customers. Declaring the list as ArrayList,
 * which is itself Serializable, keeps the container serializable.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**订单提交用类以便序列化*/
public class SettleCustomerList implements Serializable {
	private static final long serialVersionUID = 4288920011773017321L;
	
	private ArrayList<SettleCustomerEntity> csList;

	public ArrayList<SettleCustomerEntity> getCsList() {
		return csList;
	}

	public void setCsList(ArrayList<SettleCustomerEntity> csList) {
		this.csList = csList;
	} 
}
