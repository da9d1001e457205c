/*
 * Holds one address as paired id and name fields for province, city, county and town, plus the
 * detail address, contact name and phone, all public Strings.
 */
package com.ralsadex.cloud.bean;

public class AddressDataModel {

	public String provinceId;

	public String province;

	public String cityId;

	public String city;

	public String countyId;

	public String county;

	public String townId;

	public String town;

	public String detailAddress;

	public String contactName;

	public String phone;

	public AddressDataModel() {
	}

	/**
	 * Assigns all eleven fields in parameter order; the no-argument constructor leaves every field
	 * null.
	 */
	public AddressDataModel(String provinceId, String province, String cityId, String city, String countyId,
			String county, String townId, String town, String detailAddress, String contactName, String phone) {
		super();
		this.provinceId = provinceId;
		this.province = province;
		this.cityId = cityId;
		this.city = city;
		this.countyId = countyId;
		this.county = county;
		this.townId = townId;
		this.town = town;
		this.detailAddress = detailAddress;
		this.contactName = contactName;
		this.phone = phone;
	}

}
