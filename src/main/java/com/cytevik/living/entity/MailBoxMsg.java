/*
 * Carries one notice's id, title, content, time and picture field as plain strings, with no
 * parsing.
 */
package com.cytevik.living.entity;

/**
 * 公告
 */
public class MailBoxMsg {

	private String id;
	private String title;
	private String content;
	/**
	 * The time stays a raw string, and no format is enforced.
	 */
	private String time;
	/**
	 * Held as one string, and nothing here splits or checks it.
	 */
	private String picUrlAll;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getPicUrlAll() {
		return picUrlAll;
	}

	public void setPicUrlAll(String picUrlAll) {
		this.picUrlAll = picUrlAll;
	}
}
