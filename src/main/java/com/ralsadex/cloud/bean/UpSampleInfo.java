/*
 * Serializable holder for a list of UpSampleItem entries, set and returned as given, with no
 * copying or checks.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;
import java.util.List;

public class UpSampleInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	private List<UpSampleItem> orderList;

	public List<UpSampleItem> getOrderList() {
		return orderList;
	}

	public void setOrderList(List<UpSampleItem> orderList) {
		this.orderList = orderList;
	}
	

}
