/*
 * Holds one block's Integer id and its name. The id is boxed, so it is null until set.
 */
package com.cytevik.living.entity.addresses;

/**
 * 区块
 */
public class Block {

	private Integer id;
	private String name;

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
}
