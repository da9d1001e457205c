package com.ralsadex.cloud.bean;

/**
 * 应收账查询实体 - 查询
 * 
 * 
 */
public class RmDetailsEntity {
	/**
	 * Primitive numbers default to 0. The float qty keeps only about seven significant digits.
	 */
	public double Amt;// 金额
	public String receiptNo;// 流水号
	public String receiptDate;// 付款日期
	public String productName;// 产品名
	public float qty;// 数量
}
