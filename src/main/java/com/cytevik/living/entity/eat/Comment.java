/*
 * Holds a commenter's name, comment text and icon URL, set once by the constructor and exposed
 * only through getters.
 */
package com.cytevik.living.entity.eat;

/**
 * 评论
 */
public class Comment {

	private String userName;
	private String content;
	private String iconUrl;

	public Comment(String userName, String content, String iconUrl) {
		this.userName = userName;
		this.content = content;
		this.iconUrl = iconUrl;
	}

	public String getUserName() {
		return userName;
	}

	public String getContent() {
		return content;
	}

	public String getIconUrl() {
		return iconUrl;
	}
}
