/*
 * Holds one user's account and profile data: session key, contact and profile fields, hobbies and
 * achievements, default room, balance, points and admin flags. Identity rests on userId alone,
 * since equals compares it and hashCode derives from it, so two instances with the same userId
 * match in collections even when other fields differ. getEnumRole turns the stored Integer role
 * into a RelationType.
 */
package com.cytevik.living.entity;

import com.cytevik.living.util.EnumUtils;
import com.cytevik.living.util.RelationType;

import java.io.Serializable;
import java.util.List;

public class UserData implements Serializable {
	/**
	 * A fixed serialVersionUID lets serialized copies load after compatible field changes;
	 * changing it breaks reading of data serialized earlier.
	 */
	private static final long serialVersionUID = 1L;
	private String userId;
	private String sessionKey;
	private String mobile;
	private String nickName;
	private String imgProfile;
	private String sex;
	private String realName;
	private String birthday;
	private String signature;
	private Integer role;
	/**
	 * The hobby and achievement lists and the default room are serialized along with the user, so
	 * Hobby and RoomInfo must be serializable for that to succeed.
	 */
	private List<Hobby> hobbyList;
	private List<Hobby> achievementList;
	private String defaultRoomId;
	private RoomInfo defaultRoomInfo;

	/**
	 * Two admin flags exist: isAdmin is a Boolean that can be null, while ext_room_isAdmin is a
	 * primitive boolean that defaults to false.
	 */
	private Boolean isAdmin;

	/**
	 * Set to FATHER for every instance and never reassigned, since it is final and has no setter.
	 */
	private final RelationType defaultRole = RelationType.FATHER;

	private Double hbBalance;
	private String inviteNo;
	private String leftPrizeCount;
	private String discount;
	private String loginType;
	private boolean isFirstRegist;

	private Long leftPoint;

	/**
	 * 是否是管理员
	 */
	private boolean ext_room_isAdmin;

	private String huaId;

	public List<Hobby> getAchievementList() {
		return achievementList;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getDefaultRoomId() {
		return defaultRoomId;
	}

	public RoomInfo getDefaultRoomInfo() {
		return defaultRoomInfo;
	}

	public String getDiscount() {
		return discount;
	}

	/**
	 * Passes RelationType.class and the stored role number to EnumUtils.fromOrdinal and returns
	 * its result, so the value returned depends on the order of RelationType's constants.
	 */
	public RelationType getEnumRole() {
		return EnumUtils.fromOrdinal(RelationType.class, role);
	}

	public boolean getExt_room_isAdmin() {
		return this.ext_room_isAdmin;
	}

	public Double getHbBalance() {
		return hbBalance;
	}

	public List<Hobby> getHobbyList() {
		return hobbyList;
	}

	public String getHuaId() {
		return huaId;
	}

	public String getImgProfile() {
		return imgProfile;
	}

	public String getInviteNo() {
		return inviteNo;
	}

	public Boolean getIsAdmin() {
		return isAdmin;
	}

	public boolean getIsFirstRegist() {
		return isFirstRegist;
	}

	public Long getLeftPoint() {
		return leftPoint;
	}

	public String getLeftPrizeCount() {
		return leftPrizeCount;
	}

	public String getLoginType() {
		return loginType;
	}

	public String getMobile() {
		return mobile;
	}

	/**
	 * @return {String} nickName
	 */
	public String getNickName() {
		return nickName;
	}

	public String getRealName() {
		return realName;
	}

	public Integer getRole() {
		return role;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public String getSex() {
		return sex;
	}

	public String getSignature() {
		return signature;
	}

	/**
	 * @return {String} userId
	 */
	public String getUserId() {
		return userId;
	}

	public void setAchievementList(List<Hobby> achievementList) {
		this.achievementList = achievementList;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setDefaultRoomId(String defaultRoomId) {
		this.defaultRoomId = defaultRoomId;
	}

	public void setDefaultRoomInfo(RoomInfo defaultRoomInfo) {
		this.defaultRoomInfo = defaultRoomInfo;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public void setExt_room_isAdmin(boolean ext_room_isAdmin) {
		this.ext_room_isAdmin = ext_room_isAdmin;
	}

	public void setHbBalance(Double hbBalance) {
		this.hbBalance = hbBalance;
	}

	public void setHobbyList(List<Hobby> hobbyList) {
		this.hobbyList = hobbyList;
	}

	public void setHuaId(String huaId) {
		this.huaId = huaId;
	}

	/**
	 * The headUrl parameter is stored into imgProfile, so getImgProfile returns it.
	 */
	public void setImgProfile(String headUrl) {
		this.imgProfile = headUrl;
	}

	public void setInviteNo(String inviteNo) {
		this.inviteNo = inviteNo;
	}

	public void setIsAdmin(Boolean isAdmin) {
		this.isAdmin = isAdmin;
	}

	public void setIsFirstRegist(boolean isFirstRegist) {
		this.isFirstRegist = isFirstRegist;
	}

	public void setLeftPoint(Long leftPoint) {
		this.leftPoint = leftPoint;
	}

	public void setLeftPrizeCount(String leftPrizeCount) {
		this.leftPrizeCount = leftPrizeCount;
	}

	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setRole(Integer role) {
		this.role = role;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Returns true for the same object; otherwise it returns true only when obj is a UserData
	 * whose userId equals this one, ignoring every other field, so two users with userId "42" but
	 * different nicknames are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else {
			if (obj instanceof UserData) {
				if (this.userId.equals(((UserData) obj).getUserId()))
					return true;
			}
		}

		return false;
	}

	/**
	 * Hashes only userId, matching equals, and returns 0 when userId is null, so equal users get
	 * equal hashes.
	 */
	@Override
	public int hashCode() {
		return userId == null ? 0 : userId.hashCode();
	}
}
