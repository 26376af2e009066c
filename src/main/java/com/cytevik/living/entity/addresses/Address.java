/*
 * Pairs a text id with a display name for one province, city or district entry, with plain getters
 * and setters.
 */
package com.cytevik.living.entity.addresses;

/**
 * 省、市、区
 */
public class Address {

	private String id;
	private String name;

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
}
