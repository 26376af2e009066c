/*
 * Holds a service type's id, name and parent id, all as strings.
 */
package com.cytevik.living.entity;

/**
 * 首页顶部的服务类型
 */
public class IndexTopType {

	private String id;
	private String name;
	/**
	 * Points to another type by id, and nothing here checks that the parent exists.
	 */
	private String parentId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
}
