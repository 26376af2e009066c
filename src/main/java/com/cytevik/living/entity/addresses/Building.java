/*
 * Describes one building by text id and name, together with a list of its unit strings.
 */
package com.cytevik.living.entity.addresses;

import java.util.List;

/**
 * 楼栋及其单元
 */
public class Building {

	private String id;
	private String name;
	private List<String> unitList;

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

	public List<String> getUnitList() {
		return unitList;
	}

	/**
	 * Stores the list reference as given, so later changes to the caller's list show through here.
	 */
	public void setUnitList(List<String> unitList) {
		this.unitList = unitList;
	}
}
