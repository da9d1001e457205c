package com.ralsadex.cloud.bean;

/**
 * 产品线实体类
 * 
 */
public class ProductLine {
	/**
	 * 产品线Id
	 */
	public String productFamilyId;
	/**
	 * 产品线名称
	 */
	public String productFamilyName;
	/**
	 * status
	 */
	public String status;

}
