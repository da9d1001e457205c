/*
 * Pairs a customer's account-age total with its detail rows, both kept exactly as given. qty is
 * held as text, and nothing here checks it against the rows.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 客户账龄明细：合计和明细行
 */
public class ClientAccountAgeDetailsInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String qty;// 合计
	private List<ClientCustomerDataDetailItem> detailList;// 明细

	public String getQty() {
		return qty;
	}

	public void setQty(String qty) {
		this.qty = qty;
	}

	public List<ClientCustomerDataDetailItem> getDetailList() {
		return detailList;
	}

	public void setDetailList(List<ClientCustomerDataDetailItem> detailList) {
		this.detailList = detailList;
	}

}
