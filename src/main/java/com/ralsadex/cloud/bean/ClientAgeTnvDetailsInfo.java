/*
 * Wraps the inventory-age detail rows in one serializable object. The list is stored and returned
 * as the same reference and is null until set.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 库龄明细列表
 */
public class ClientAgeTnvDetailsInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<ClientCustomerAgeTnvDetailItem> ageList;

	public List<ClientCustomerAgeTnvDetailItem> getAgeList() {
		return ageList;
	}

	public void setAgeList(List<ClientCustomerAgeTnvDetailItem> ageList) {
		this.ageList = ageList;
	}

}
