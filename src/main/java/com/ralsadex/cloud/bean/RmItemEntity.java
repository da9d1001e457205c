package com.ralsadex.cloud.bean;

/**
 * 应收账查询实体 - msg
 * 
 * 
 */
public class RmItemEntity {
	/**
	 * Numeric and text amount fields are separate; nothing keeps them in step.
	 */
	public double monthRptActAmt; // 月报表默认月份实际金额
	public String monthActualAmt; // 月报表默认月份实际金额（包含金额和数量）
	public String partyMonthACR;// 月报表默认月份达标率
	public String partyLastPeriodACR;// 默认月份上期累计达标率
	public String partyId;// 合作伙伴ID
	public String partyName;// 合作伙伴名

}
