/*
 * Serializable application record with ids, customer, quantities and a date range, all public
 * strings, with no declared serialVersionUID.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;

public class ResOrderHeaderApplyEntity implements Serializable{

	public String applyId;
	public String partyId;
	public String customerId;
	public String customerName;
	public String userQuantity;
	public String applyQuantity;
	public String fromDate;
	public String validDate;

}
