package com.ralsadex.cloud.bean;

/**
 * 区县 实体类
 * 
 */
public class CountyEntity {

	/**
	 * 省份ID
	 */
	public String provinceId;
	/**
	 * 城市ID
	 */
	public String cityId;
	/**
	 * 区县ID
	 */
	public String countyId;
	/**
	 * 区县名称
	 */
	public String countyName;

}
