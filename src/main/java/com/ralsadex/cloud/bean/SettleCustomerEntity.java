/*
 * Serializable settlement customer with payment period, balance and rebate amounts, capital,
 * credit and a selection flag, all public strings.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;

/**
 * The period, balance and rebate each exist as a capitalised field and a lower-case field. They
 * are separate variables, so setting one leaves the other unchanged.
 */
public class SettleCustomerEntity implements Serializable{

	private static final long serialVersionUID = -3023981629351707129L;

	/**
	 * 结算客户ID
	 */
	public String SettleCustomerId;
	/**
	 * 结算客户名称
	 */
	public String SettleCustomerName;
	/**
	 * 帐期
	 */
	public String PaymentPeriod;
	
	/**
	 * 帐期
	 */
	public String paymentPeriod;
	
	/**
	 * 结算客户帐期余额
	 */
	public String BalanceLeftAmt;
	
	/**
	 * 结算客户帐期余额
	 */
	public String balanceLeftAmt;
	/**
	 * 结算客户返利余额
	 */
	public String RebateLeftAmt;
	
	/**
	 * 结算客户返利余额
	 */
	public String rebateLeftAmt;
	
	/**
	 * 是否选中结算客户 
	 */
	public String isSelectedSettleCus;
	
	/**
	 * 资金池
	 */
	public String capital;
	/**
	 * 信用度
	 */
	public String credit;
	
	
}
