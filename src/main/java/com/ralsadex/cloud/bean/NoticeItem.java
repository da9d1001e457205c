/*
 * One entry in the notice list, with id, title, content and time all held as strings.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;

/**
 * 通知列表的一条
 */
public class NoticeItem implements Serializable {

	private static final long serialVersionUID = 1L;
	private String newId;// 通知id
	private String newTitle;// 标题
	private String newContext;// 内容
	/**
	 * Stored as text, so sorting by this string matches time order only while every value uses
	 * that fixed-width pattern.
	 */
	private String newTime;// 时间 yyyy-MM-dd HH:mm:ss

	public String getNewId() {
		return newId;
	}

	public void setNewId(String newId) {
		this.newId = newId;
	}

	public String getNewTitle() {
		return newTitle;
	}

	public void setNewTitle(String newTitle) {
		this.newTitle = newTitle;
	}

	public String getNewContext() {
		return newContext;
	}

	public void setNewContext(String newContext) {
		this.newContext = newContext;
	}

	public String getNewTime() {
		return newTime;
	}

	public void setNewTime(String newTime) {
		this.newTime = newTime;
	}

}
