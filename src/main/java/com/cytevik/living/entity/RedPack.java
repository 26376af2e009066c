/*
 * Holds one red packet record as an int type and four text fields named by corner position.
 */
package com.cytevik.living.entity;

/**
 * 红包记录，type 0 兑换，1 消费
 */
public class RedPack {

	/**
	 * A primitive int, so a record whose type was never set reads 0, the same as an explicit 0.
	 */
	private int type;
	/**
	 * All four corner strings are stored as given, and nothing here formats or checks them.
	 */
	private String left_up;
	private String right_up;
	private String left_bottom;
	private String right_bottom;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getLeft_up() {
		return left_up;
	}

	public void setLeft_up(String left_up) {
		this.left_up = left_up;
	}

	public String getRight_up() {
		return right_up;
	}

	public void setRight_up(String right_up) {
		this.right_up = right_up;
	}

	public String getLeft_bottom() {
		return left_bottom;
	}

	public void setLeft_bottom(String left_bottom) {
		this.left_bottom = left_bottom;
	}

	public String getRight_bottom() {
		return right_bottom;
	}

	public void setRight_bottom(String right_bottom) {
		this.right_bottom = right_bottom;
	}
}
