package com.ralsadex.cloud.bean;

/**
 * Plain holder with public mutable fields and no validation; unset fields stay null.
 */
public class UserInfo {

		public String name;   //用户姓名
		
		public String phoneNumber;  //手机号
		
		public String branchId;     //分公司ID
		
		public String branchName;    //分公司名称
		
		public String userId;     //用户名
		
}
