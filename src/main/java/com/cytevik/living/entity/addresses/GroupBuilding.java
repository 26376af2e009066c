/*
 * Holds one compound's id, name, sign status and full name in boxed or text fields, so each may be
 * null when not provided.
 */
package com.cytevik.living.entity.addresses;

/**
 * 小区
 */
public class GroupBuilding {

	private Integer id;
	private String name;
	private Integer signStatus; // 签约状态
	/**
	 * totalName is independent of name here; nothing builds one from the other.
	 */
	private String totalName;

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

	public Integer getSignStatus() {
		return signStatus;
	}

	public void setSignStatus(Integer signStatus) {
		this.signStatus = signStatus;
	}

	public String getTotalName() {
		return totalName;
	}

	public void setTotalName(String totalName) {
		this.totalName = totalName;
	}
}
