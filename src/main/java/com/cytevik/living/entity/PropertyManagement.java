/*
 * Holds a property company's telephone number as a plain string.
 */
package com.cytevik.living.entity;

/**
 * 物业公司
 */
public class PropertyManagement {

	private String tel;

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}
}
