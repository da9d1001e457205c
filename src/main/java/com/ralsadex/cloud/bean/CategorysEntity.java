/*
 * A tab title holder with a single name field.
 */
package com.ralsadex.cloud.bean;

/**
 * 标签页（栏目）
 */
public class CategorysEntity {

	private String name;// 标题

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
