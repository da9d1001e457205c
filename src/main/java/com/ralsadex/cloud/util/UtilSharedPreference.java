/*
 * Reads and writes key-value pairs in one private SharedPreferences file, which every call opens
 * again. Each typed save method takes an editor, makes one change and commits it synchronously,
 * and the getters give fixed defaults for absent keys. The address methods map each
 * AddressDataModel field to its own AppsConstant key, so saveAddressData, getAddressData and
 * removeAddressData must list the same eleven keys.
 */
package com.ralsadex.cloud.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralsadex.cloud.bean.AddressDataModel;

public class UtilSharedPreference {

	/**
	 * Every method uses this one file, so all keys, the address keys included, share one
	 * namespace.
	 */
	private final static String PREFERENCE_FILE_NAME = "dock_SharedPreference";

	public static void saveString(Context context, String key, String value) {
		SharedPreferences preference = context.getSharedPreferences(
				PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
		preference.edit();
		SharedPreferences.Editor editor = preference.edit();
		editor.putString(key, value);
		// commit writes to disk before it returns, which blocks the calling thread for the write.
		editor.commit();
	}

	public static void removeString(Context context, String key) {
		SharedPreferences preference = context.getSharedPreferences(
				PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
		preference.edit();
		SharedPreferences.Editor editor = preference.edit();
		// Removing a key that is not present leaves the file unchanged.
		editor.remove(key);
		editor.commit();
	}

	public static void saveInt(Context context, String key, int value) {
		SharedPreferences preference = context.getSharedPreferences(
				PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
		preference.edit();
		SharedPreferences.Editor editor = preference.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public static void saveBoolean(Context context, String key, Boolean value) {
		SharedPreferences preference = context.getSharedPreferences(
				PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
		preference.edit();
		SharedPreferences.Editor editor = preference.edit();
		// A null Boolean throws NullPointerException when it is unboxed for putBoolean.
		editor.putBoolean(key, value);
		editor.commit();
	}

	public static String getStringValue(Context context, String key) {
		SharedPreferences preference = context.getSharedPreferences(
				PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
		// An absent key gives null; reading a key stored with another type throws
		// ClassCastException from SharedPreferences.
		return preference.getString(key, null);
	}

	public static boolean getBooleanValue(Context context, String key) {
		SharedPreferences preference = context.getSharedPreferences(
				PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
		return preference.getBoolean(key, false);
	}

	public static int getIntValue(Context context, String key) {
		SharedPreferences preference = context.getSharedPreferences(
				PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
		// An absent key gives -1, so a stored -1 looks the same as a missing value.
		return preference.getInt(key, -1);
	}

	public static void saveOBj(Context context, String key, Object t) {
		SharedPreferences preference = context.getSharedPreferences(
				PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
		preference.edit();
		SharedPreferences.Editor editor = preference.edit();
		// Chooses the put method by runtime type, so an Integer goes through putInt. Any other
		// type, or null, matches no branch, and the commit then changes nothing.
		if (t instanceof String) {
			editor.putString(key, t.toString());
		} else if (t instanceof Integer) {
			editor.putInt(key, (Integer) t);

		} else if (t instanceof Boolean) {
			editor.putBoolean(key, (Boolean) t);

		} else if (t instanceof Float) {
			editor.putFloat(key, (Float) t);

		} else if (t instanceof Long) {
			editor.putLong(key, (Long) t);
		}
		editor.commit();

	}

	public static void saveAddressData(Context context, AddressDataModel addrData){
		
		// Each field is a separate commit, eleven writes in all. A null field makes putString
		// remove that key, so it reads back as null.
		saveString(context, AppsConstant.JSON_ADRESS_PROVINCEID, addrData.provinceId);
		saveString(context, AppsConstant.JSON_ADRESS_PROVINCE, addrData.province);
		saveString(context, AppsConstant.JSON_ADRESS_CITYID, addrData.cityId);
		saveString(context, AppsConstant.JSON_ADRESS_CITY, addrData.city);
		saveString(context, AppsConstant.JSON_ADRESS_COUNTYID, addrData.countyId);
		saveString(context, AppsConstant.JSON_ADRESS_COUNTY, addrData.county);
		saveString(context, AppsConstant.JSON_ADRESS_TOWNID, addrData.townId);
		saveString(context, AppsConstant.JSON_ADRESS_TOWN, addrData.town);
		saveString(context, AppsConstant.JSON_ADRESS_DETAIL, addrData.detailAddress);
		saveString(context, AppsConstant.JSON_CONTACT_NAME, addrData.contactName);
		saveString(context, AppsConstant.JSON_PHONE, addrData.phone);
		
	}
	
	public static AddressDataModel getAddressData(Context context){
		
		// Always returns a new model, and each field missing from the file is null.
		AddressDataModel addrData = new AddressDataModel();
		
		addrData.provinceId = getStringValue(context, AppsConstant.JSON_ADRESS_PROVINCEID);
		addrData.province = getStringValue(context, AppsConstant.JSON_ADRESS_PROVINCE);
		addrData.cityId = getStringValue(context, AppsConstant.JSON_ADRESS_CITYID);
		addrData.city = getStringValue(context, AppsConstant.JSON_ADRESS_CITY);
		addrData.countyId = getStringValue(context, AppsConstant.JSON_ADRESS_COUNTYID);
		addrData.county = getStringValue(context, AppsConstant.JSON_ADRESS_COUNTY);
		addrData.townId = getStringValue(context, AppsConstant.JSON_ADRESS_TOWNID);
		addrData.town = getStringValue(context, AppsConstant.JSON_ADRESS_TOWN);
		addrData.detailAddress = getStringValue(context, AppsConstant.JSON_ADRESS_DETAIL);
		addrData.contactName = getStringValue(context, AppsConstant.JSON_CONTACT_NAME);
		addrData.phone = getStringValue(context, AppsConstant.JSON_PHONE);
		
		return addrData;
	}
	
	public static void removeAddressData(Context context){
		
		// Removes the same eleven keys that saveAddressData writes, each with its own commit.
		removeString(context, AppsConstant.JSON_ADRESS_PROVINCEID);
		removeString(context, AppsConstant.JSON_ADRESS_PROVINCE);
		removeString(context, AppsConstant.JSON_ADRESS_CITYID);
		removeString(context, AppsConstant.JSON_ADRESS_CITY);
		removeString(context, AppsConstant.JSON_ADRESS_COUNTYID);
		removeString(context, AppsConstant.JSON_ADRESS_COUNTY);
		removeString(context, AppsConstant.JSON_ADRESS_TOWNID);
		removeString(context, AppsConstant.JSON_ADRESS_TOWN);
		removeString(context, AppsConstant.JSON_ADRESS_DETAIL);
		removeString(context, AppsConstant.JSON_CONTACT_NAME);
		removeString(context, AppsConstant.JSON_PHONE);
	}
	
	/**
	 * A non-static inner generic holder for one value, so creating one needs an enclosing
	 * UtilSharedPreference instance.
	 */
	class Type<T> {
		private T value;

		public T getValue() {
			return value;
		}

		public void setValue(T value) {
			this.value = value;
		}
	}

}
