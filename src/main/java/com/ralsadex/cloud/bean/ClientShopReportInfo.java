/*
 * Serializable page of shop report rows with a qty String, both set and read as given.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ClientShopReportInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Typed as ArrayList rather than List, so setVoList only accepts that concrete class.
	 */
	private ArrayList<ClientShopReportVo> voList;
	private String qty;

	public ArrayList<ClientShopReportVo> getVoList() {
		return voList;
	}

	public void setVoList(ArrayList<ClientShopReportVo> voList) {
		this.voList = voList;
	}

	public String getQty() {
		return qty;
	}

	public void setQty(String qty) {
		this.qty = qty;
	}

}
