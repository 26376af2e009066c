/*
 * Holds one linked third-party account as plain fields with getters and setters, with no checks or
 * conversion.
 */
package com.cytevik.living.entity;

/**
 * 绑定的第三方账号
 */
public class BindInfo {

	private String accName;
	private int accType;
	/**
	 * Boxed, so an unset status is null rather than 0, and unboxing it to an int would throw.
	 */
	private Integer bindStatus; // 1 已绑定

	public String getAccName() {
		return accName;
	}

	public void setAccName(String accName) {
		this.accName = accName;
	}

	public int getAccType() {
		return accType;
	}

	public void setAccType(int accType) {
		this.accType = accType;
	}

	public Integer getBindStatus() {
		return bindStatus;
	}

	public void setBindStatus(Integer bindStatus) {
		this.bindStatus = bindStatus;
	}
}
