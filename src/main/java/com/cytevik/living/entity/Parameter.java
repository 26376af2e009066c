/*
 * Holds one request key-value pair as strings, and is Serializable with a fixed version id.
 */
package com.cytevik.living.entity;

import java.io.Serializable;

/**
 * 请求参数的一对键值
 */
public class Parameter implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Neither key nor value is checked for null, and nothing prevents two Parameters with the same
	 * key.
	 */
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
