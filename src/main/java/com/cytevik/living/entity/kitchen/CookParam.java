/*
 * Mutable key and value string pair for one ingredient line; both fields stay null until their
 * setters run.
 */
package com.cytevik.living.entity.kitchen;

/**
 * 菜谱参数（主料、辅料、调料）
 */
public class CookParam {

	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
