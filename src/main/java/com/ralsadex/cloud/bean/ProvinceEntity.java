package com.ralsadex.cloud.bean;

/**
 * 省份 实体类
 * 
 */
public class ProvinceEntity {
	
	/**
	 * 省份ID
	 */
	public String provinceId;
	/**
	 * 省份名称
	 */
	public String provinceName;

}
