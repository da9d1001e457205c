/*
 * Serializable option row for a settlement customer: id and name plus balance left, payment
 * period, rebate left and a selection flag, all Strings with plain getters and setters.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;

public class ClientSettleCustomerVo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String settlecustomerId;
	private String settlecustomerName;
	/**
	 * Amounts are Strings and must be parsed before any comparison or arithmetic.
	 */
	private String balanceLeftAmt;// 结算客户余额
	private String paymentPeriod;// 账期
	private String rebateLeftAmt;// 可用返利额度
	/**
	 * The flag is a String, not a boolean, so it holds whatever the setter receives; nothing here
	 * ensures only one customer in a list is flagged.
	 */
	private String isSelectedSettleCus;// 是否选择了账户

	public String getSettlecustomerId() {
		return settlecustomerId;
	}

	public void setSettlecustomerId(String settlecustomerId) {
		this.settlecustomerId = settlecustomerId;
	}

	public String getSettlecustomerName() {
		return settlecustomerName;
	}

	public void setSettlecustomerName(String settlecustomerName) {
		this.settlecustomerName = settlecustomerName;
	}

	public String getBalanceLeftAmt() {
		return balanceLeftAmt;
	}

	public void setBalanceLeftAmt(String balanceLeftAmt) {
		this.balanceLeftAmt = balanceLeftAmt;
	}

	public String getPaymentPeriod() {
		return paymentPeriod;
	}

	public void setPaymentPeriod(String paymentPeriod) {
		this.paymentPeriod = paymentPeriod;
	}

	public String getRebateLeftAmt() {
		return rebateLeftAmt;
	}

	public void setRebateLeftAmt(String rebateLeftAmt) {
		this.rebateLeftAmt = rebateLeftAmt;
	}

	public String getIsSelectedSettleCus() {
		return isSelectedSettleCus;
	}

	public void setIsSelectedSettleCus(String isSelectedSettleCus) {
		this.isSelectedSettleCus = isSelectedSettleCus;
	}

}
