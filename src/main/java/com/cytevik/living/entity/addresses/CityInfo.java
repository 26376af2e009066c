/*
 * Represents one row of a city list with an id, a name and a type flag. The two-argument
 * constructor fills only name and type and leaves id at 0.
 */
package com.cytevik.living.entity.addresses;

/**
 * 城市列表的一行：type 0 为城市，1 为分组标题
 */
public class CityInfo {

	private int id;
	private String name;
	private int type;

	public CityInfo() {
	}

	public CityInfo(String name, int type) {
		this.name = name;
		this.type = type;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
