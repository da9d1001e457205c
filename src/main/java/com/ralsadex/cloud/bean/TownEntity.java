package com.ralsadex.cloud.bean;

/**
 * 镇 实体类
 * 
 */
public class TownEntity {
	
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
	 * 镇ID
	 */
	public String townId;
	/**
	 * 镇名称
	 */
	public String townName;

}
