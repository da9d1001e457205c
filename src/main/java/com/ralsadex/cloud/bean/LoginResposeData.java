package com.ralsadex.cloud.bean;

/**
 * 经销商登录 返回的用户信息
 * 
 */
public class LoginResposeData {
	/**
	 * Public fields with no defaults; each stays null until assigned.
	 */
	public String returnCode;// 登录状态
	public String msg;// 登录状态信息
	public String userId;// user登录id
	public String userInfo;// 绑定的客户的名称
	public String userLoginName;// user登录名
	public String userPartyRole;// 客户角色
	public String yyyymm;// 动态月份
	public String pushMoneyId;//push money id

}
