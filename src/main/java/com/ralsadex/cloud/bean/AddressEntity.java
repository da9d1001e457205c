/*
 * Serializable holder pairing a list of customer addresses with the id of the default one.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;
import java.util.List;

public class AddressEntity implements Serializable {
	public String defaultReceiveAddressId;
	public List<RecCustomerAddressEntity> receiveAddressList;
}
