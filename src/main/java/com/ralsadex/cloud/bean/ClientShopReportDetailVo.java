/*
 * A shop's report history: a total plus one ClientShopReportItemVo per day. qty is text and is not
 * derived from the rows, and the list is null until set.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 门店上报历史：合计和按天的行
 */
public class ClientShopReportDetailVo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String qty;// 合计
	private List<ClientShopReportItemVo> itemVoList;

	public String getQty() {
		return qty;
	}

	public void setQty(String qty) {
		this.qty = qty;
	}

	public List<ClientShopReportItemVo> getItemVoList() {
		return itemVoList;
	}

	public void setItemVoList(List<ClientShopReportItemVo> itemVoList) {
		this.itemVoList = itemVoList;
	}

}
