/*
 * Holds the products reported for one day: a total, plus rows of the ClientReportProductItem type
 * that OneDayHistoryDtsAdapter displays. The list is null until set.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 某天上报的产品：合计和产品行
 */
public class ClientReportProductInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String qty;// 合计
	private List<ClientReportProductItem> itemList;

	public String getQty() {
		return qty;
	}

	public void setQty(String qty) {
		this.qty = qty;
	}

	public List<ClientReportProductItem> getItemList() {
		return itemList;
	}

	public void setItemList(List<ClientReportProductItem> itemList) {
		this.itemList = itemList;
	}

}
