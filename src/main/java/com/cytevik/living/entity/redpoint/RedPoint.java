/*
 * Plain mutable holder that pairs a model code with a last click time, a last modify time and a
 * click status. Every field starts null, and the times are kept as strings with no parsing or
 * checks.
 */
package com.cytevik.living.entity.redpoint;

public class RedPoint {
	private String lastClickTime;
	private String lastModifyTime;
	private Boolean clickStatus;
	private String modelCode;

	public String getModelCode() {
		return modelCode;
	}

	public void setModelCode(String modelCode) {
		this.modelCode = modelCode;
	}

	public String getLastClickTime() {
		return lastClickTime;
	}

	public void setLastClickTime(String lastClickTime) {
		this.lastClickTime = lastClickTime;
	}

	public String getLastModifyTime() {
		return lastModifyTime;
	}

	public void setLastModifyTime(String lastModifyTime) {
		this.lastModifyTime = lastModifyTime;
	}

	public Boolean getClickStatus() {
		return clickStatus;
	}

	public void setClickStatus(Boolean clickStatus) {
		this.clickStatus = clickStatus;
	}

}
