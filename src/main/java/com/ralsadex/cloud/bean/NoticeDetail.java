/*
 * The full text of one notice: its title and message body, as two strings with plain accessors.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;

/**
 * 通知详情
 */
public class NoticeDetail implements Serializable {

	private static final long serialVersionUID = 1L;
	private String newTitle;// 标题
	private String message;// 内容

	public String getNewTitle() {
		return newTitle;
	}

	public void setNewTitle(String newTitle) {
		this.newTitle = newTitle;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
