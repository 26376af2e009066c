/*
 * Holds one resident's profile, room role and application state, and is Serializable. The role is
 * stored as an Integer ordinal and exposed two ways. getRole returns the raw number, while
 * getEnumRole and setEnumRole convert through RelationType ordinals. Because the stored value is
 * an ordinal, reordering RelationType's constants changes what stored numbers mean.
 */
package com.cytevik.living.entity;

import com.cytevik.living.util.EnumUtils;
import com.cytevik.living.util.RelationType;

import java.io.Serializable;

/**
 * 住户（家庭成员）
 */
public class Residents implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userId;
	private String huaId;
	private String nickName;
	private String realName;
	private String imgProfile;
	/**
	 * Stored as a string code, not a number, so comparisons must use string equality.
	 */
	private String sex; // 0 男，1 女
	private String birthday;
	private String mobile;
	private Integer role; // RelationType 的序号
	/**
	 * Primitive booleans such as this and ext_at read false when never set.
	 */
	private boolean ext_room_isAdmin;
	private boolean ext_at; // 是否被 @
	private String applyId;
	/**
	 * A primitive int defaults to 0, so a resident whose status was never set reads the same as
	 * the pending value.
	 */
	private int applyStatus; // 0 待审核

	/**
	 * role as a RelationType, by ordinal; null when role is null.
	 */
	public RelationType getEnumRole() {
		return EnumUtils.fromOrdinal(RelationType.class, role);
	}

	public void setEnumRole(RelationType enumRole) {
		// Throws NullPointerException when enumRole is null, because ordinal() is called on it. To
		// clear the role, use setRole(null).
		this.role = enumRole.ordinal();
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getHuaId() {
		return huaId;
	}

	public void setHuaId(String huaId) {
		this.huaId = huaId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getImgProfile() {
		return imgProfile;
	}

	public void setImgProfile(String imgProfile) {
		this.imgProfile = imgProfile;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public Integer getRole() {
		return role;
	}

	public void setRole(Integer role) {
		this.role = role;
	}

	public boolean getExt_room_isAdmin() {
		return ext_room_isAdmin;
	}

	public void setExt_room_isAdmin(boolean ext_room_isAdmin) {
		this.ext_room_isAdmin = ext_room_isAdmin;
	}

	public boolean isExt_at() {
		return ext_at;
	}

	public void setExt_at(boolean ext_at) {
		this.ext_at = ext_at;
	}

	public String getApplyId() {
		return applyId;
	}

	public void setApplyId(String applyId) {
		this.applyId = applyId;
	}

	public int getApplyStatus() {
		return applyStatus;
	}

	public void setApplyStatus(int applyStatus) {
		this.applyStatus = applyStatus;
	}
}
