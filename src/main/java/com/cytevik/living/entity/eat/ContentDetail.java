/*
 * Holds one recommendation as four strings set by the constructor; with no setters, an instance
 * keeps the values it was built with.
 */
package com.cytevik.living.entity.eat;

/**
 * 吃什么的一条推荐
 */
public class ContentDetail {

	private String tag;
	private String name;
	private String headUrl;
	private String content;

	public ContentDetail(String tag, String name, String headUrl, String content) {
		this.tag = tag;
		this.name = name;
		this.headUrl = headUrl;
		this.content = content;
	}

	public String getTag() {
		return tag;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public String getContent() {
		return content;
	}
}
