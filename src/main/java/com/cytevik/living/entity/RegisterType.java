/*
 * Registration-flow kinds whose toString returns a code string from "0" to "5" rather than the
 * constant name.
 */
package com.cytevik.living.entity;

public enum RegisterType {
	
	REGISTER("0"), FORGOTPWD("1"), PHONE("2"), UPDATAORNEW("3"), UNBAND("4"), BIND_CAR("5");

	private final String mType;
	
	private RegisterType(String aType) {
		this.mType = aType;
	}
	
	
	@Override
	public String toString() {
		return mType;
	}
}
