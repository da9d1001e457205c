package com.ralsadex.cloud.bean;

/**
 * 安卓版本 实体类
 */
public class IcAndroidVer {
	/**
	 * 版本ID
	 */
	public String andriodVerId;
	
	/**
	 * 内部版本号
	 */
	public String verNo;
	
	/**
	 * 下个版本内部版本号
	 */
	public String nextVerNo;
	
	/**
	 * 版本名称
	 */
	public String versionName;
	
	/**
	 * 发布时间
	 */
	public String publishDate;
	
	/**
	 * 更新内容
	 */
	public String updateContent;
	
	/**
	 * 下载地址
	 */
	public String downAddress;
	
	/**
	 * 更新状态
	 */
	public String updateStatus;
	
	
}
