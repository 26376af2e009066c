/*
 * Describes one selectable interest with two icon URLs and a selection flag, and is Serializable
 * with a fixed version id.
 */
package com.cytevik.living.entity;

import java.io.Serializable;

/**
 * 兴趣
 */
public class Hobby implements Serializable {

	/**
	 * While this id stays the same, Java serialization does not reject older stored forms on a
	 * version mismatch, even after fields change.
	 */
	private static final long serialVersionUID = 1L;

	private Integer id;
	private String name;
	private String iconUrl;
	/**
	 * A second icon URL kept beside iconUrl and set on its own.
	 */
	private String iconUrlSelect;
	/**
	 * A primitive that defaults to false, so a new Hobby starts unselected.
	 */
	private boolean haveSelectFlagBool;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getIconUrlSelect() {
		return iconUrlSelect;
	}

	public void setIconUrlSelect(String iconUrlSelect) {
		this.iconUrlSelect = iconUrlSelect;
	}

	public boolean getHaveSelectFlagBool() {
		return haveSelectFlagBool;
	}

	public void setHaveSelectFlagBool(boolean haveSelectFlagBool) {
		this.haveSelectFlagBool = haveSelectFlagBool;
	}
}
