/*
 * Holds one rule as a left string and a right string, with no logic beyond getters and setters.
 */
package com.cytevik.living.entity;

/**
 * 红包规则
 */
public class RedpackRule {

	private String leftStr;
	private String rightStr;

	public String getLeftStr() {
		return leftStr;
	}

	public void setLeftStr(String leftStr) {
		this.leftStr = leftStr;
	}

	public String getRightStr() {
		return rightStr;
	}

	public void setRightStr(String rightStr) {
		this.rightStr = rightStr;
	}
}
