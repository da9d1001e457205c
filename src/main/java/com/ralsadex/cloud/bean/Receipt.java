package com.ralsadex.cloud.bean;

/**
 * 付款信息, 客户信息查询页面使用
 */
public class Receipt {
	public String receiptDate;// 付款日期
	public String receiptType;// 付款类型
	/**
	 * Amount is held as text, not as a number.
	 */
	public String Amt;// 金额
	public String receiptNo;// 流水号
}
