/*
 * Mutable holder for one topic entry: an int resource value, the topic id, name and URL, and the
 * is8Type flag with its urlFor8 URL. It has no equals or hashCode override, so instances compare
 * by identity.
 */
package com.cytevik.living.entity.square;

public class HotPointType {
	/**
	 * The capitalised field name differs from setUrlRes's parameter, so that setter assigns to it
	 * without this.
	 */
	private int UrlRes;
	private String topicId;
	private Boolean is8Type;
	private String urlFor8;
	private String topicUrl;
	private String topicName;

	public int getUrlRes() {
		return UrlRes;
	}

	public void setUrlRes(int urlRes) {
		UrlRes = urlRes;
	}

	public String getTopicUrl() {
		return topicUrl;
	}

	public void setTopicUrl(String topicUrl) {
		this.topicUrl = topicUrl;
	}

	public String getTopicId() {
		return topicId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public Boolean getIs8Type() {
		return is8Type;
	}

	public void setIs8Type(Boolean is8Type) {
		this.is8Type = is8Type;
	}

	public String getUrlFor8() {
		return urlFor8;
	}

	public void setUrlFor8(String urlFor8) {
		this.urlFor8 = urlFor8;
	}

	public String getTopicName() {
		return topicName;
	}

	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}
}
