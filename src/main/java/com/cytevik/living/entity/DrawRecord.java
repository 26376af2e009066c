/*
 * Carries one draw record's user identity, discount and prize time as bean fields that are never
 * validated.
 */
package com.cytevik.living.entity;

/**
 * 抽奖记录
 */
public class DrawRecord {

	private String userId;
	private String nickName;
	private String userHuaId;
	/**
	 * Boxed Double, so a record without a discount keeps null, and callers must check before
	 * unboxing.
	 */
	private Double discount;
	/**
	 * Kept as a string, so no date parsing or format check happens here.
	 */
	private String prizeTime;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getUserHuaId() {
		return userHuaId;
	}

	public void setUserHuaId(String userHuaId) {
		this.userHuaId = userHuaId;
	}

	public Double getDiscount() {
		return discount;
	}

	public void setDiscount(Double discount) {
		this.discount = discount;
	}

	public String getPrizeTime() {
		return prizeTime;
	}

	public void setPrizeTime(String prizeTime) {
		this.prizeTime = prizeTime;
	}
}
