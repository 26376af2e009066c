/*
 * Holds a share code and its content as plain strings, and nothing here checks the code against
 * known values.
 */
package com.cytevik.living.entity;

/**
 * 分享内容，code 如 "SHARE_SUPRISE_PIC"
 */
public class ShareInfo {

	private String code;
	private String content;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
