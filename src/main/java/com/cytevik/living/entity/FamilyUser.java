/*
 * Holds one family member's identity, avatar and extra room data behind getters and setters, with
 * no logic of its own.
 */
package com.cytevik.living.entity;

/**
 * 家庭成员
 */
public class FamilyUser {

	private String userId;
	private String nickName;
	private String imgProfile;
	/**
	 * A primitive boolean, so it reads false when never set.
	 */
	private boolean ext_room_isAdmin;
	/**
	 * Boxed, so a missing count stays null instead of 0, and unboxing it would throw.
	 */
	private Integer ext_doneCount;
	/**
	 * Boxed Double, where null means no value was supplied, which is not the same as zero.
	 */
	private Double ext_leastDiscountValue;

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

	public String getImgProfile() {
		return imgProfile;
	}

	public void setImgProfile(String imgProfile) {
		this.imgProfile = imgProfile;
	}

	public boolean getExt_room_isAdmin() {
		return ext_room_isAdmin;
	}

	public void setExt_room_isAdmin(boolean ext_room_isAdmin) {
		this.ext_room_isAdmin = ext_room_isAdmin;
	}

	public Integer getExt_doneCount() {
		return ext_doneCount;
	}

	public void setExt_doneCount(Integer ext_doneCount) {
		this.ext_doneCount = ext_doneCount;
	}

	public Double getExt_leastDiscountValue() {
		return ext_leastDiscountValue;
	}

	public void setExt_leastDiscountValue(Double ext_leastDiscountValue) {
		this.ext_leastDiscountValue = ext_leastDiscountValue;
	}
}
