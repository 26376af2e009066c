/*
 * Holds one family wealth entry as a boxed type code, display strings and an empty-room flag, with
 * no logic.
 */
package com.cytevik.living.entity;

/**
 * 家庭财富的一项
 */
public class Wealth {

	/**
	 * Boxed, so a missing type is null and matches none of the listed codes, and unboxing it would
	 * throw.
	 */
	private Integer type; // 1 新手，2 优惠券，3 福利券，4 商户券
	private String name;
	private String desc;
	/**
	 * The value is kept as ready-made text, so no numeric math happens on it here.
	 */
	private String valueStr;
	private String bottomLeft;
	private String bottomRight;
	/**
	 * A primitive, so it reads false unless set, and it is read through getIsEmptyRoom, not an
	 * is-prefixed getter.
	 */
	private boolean isEmptyRoom;

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getValueStr() {
		return valueStr;
	}

	public void setValueStr(String valueStr) {
		this.valueStr = valueStr;
	}

	public String getBottomLeft() {
		return bottomLeft;
	}

	public void setBottomLeft(String bottomLeft) {
		this.bottomLeft = bottomLeft;
	}

	public String getBottomRight() {
		return bottomRight;
	}

	public void setBottomRight(String bottomRight) {
		this.bottomRight = bottomRight;
	}

	public boolean getIsEmptyRoom() {
		return isEmptyRoom;
	}

	public void setIsEmptyRoom(boolean isEmptyRoom) {
		this.isEmptyRoom = isEmptyRoom;
	}
}
