/*
 * A side-menu entry that pairs a display name with an int menu number. Both are set in the
 * constructor and can be changed through setters.
 */
package com.ralsadex.cloud.bean;

/**
 * 侧滑菜单项：名称和菜单编号
 */
public class NavigationModel {

	private String name;// 菜单名称
	private int tags;// 菜单编号

	public NavigationModel(String name, int tags) {
		this.name = name;
		this.tags = tags;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getTags() {
		return tags;
	}

	public void setTags(int tags) {
		this.tags = tags;
	}

}
