/*
 * Groups a qty String with a list of orders and a list of receipts.
 */
package com.ralsadex.cloud.bean;

import java.util.List;

public class BaseEntity {
	public String qty;
	public List<OrderEntity> orderEL;
	public List<Receipt> receiptList;
}
