/*
 * Serializable bundle of option lists for an order form: receive addresses, receive parties, item
 * rows, facilities and order types, with the ids of the default address and party.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;
import java.util.List;

public class BigCaseDetailEntity implements Serializable {
	public String defaultReceiveAddressId;
	public String defaultReceivePartyId;

	public List<RecCustomerAddressEntity> receiveAddressList;
	public List<RecPartyVo> receivePartyList;
	public List<BatchOrderItemVo> itemVoList;
	public List<RecFacilityVo> facilityList;
	public List<ReturnTypeVo> orderTypeList;
}
