/*
 * One city as id and name, linked to its province through provinceId.
 */
package com.ralsadex.cloud.bean;

public class CityEntity {

	public String provinceId;

	public String cityId;

	public String cityName;

	public CityEntity() {
	}
}
