/*
 * Describes one room's address, from province and city down to building, unit and room number,
 * plus ids, owner name, verification status and a default flag. It is Serializable with a fixed
 * version id. Every field is stored as given, with no validation. totalAddress is kept apart from
 * the address parts and is not built from them here.
 */
package com.cytevik.living.entity;

import java.io.Serializable;

/**
 * 房间（门牌）
 */
public class RoomInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Two ids are kept, this one and realRoomId, and nothing here links or compares them.
	 */
	private String id;
	private String realRoomId;
	private String province;
	private String city;
	private String block;
	/**
	 * groupBuilding and building each have their own id field, and name and id are set separately,
	 * so they can disagree.
	 */
	private String groupBuildingId;
	private String groupBuilding;
	private String buildingId;
	private String building;
	private String unitName;
	private String roomNum;
	private String totalAddress;
	private String propertyProprietorName; // 业主姓名
	/**
	 * Boxed, so null is possible and matches none of the listed statuses, and unboxing a null
	 * would throw.
	 */
	private Integer verifyStatus; // 1 未验证，2 审核中，3 审核失败，4 已验证
	/**
	 * A boxed Boolean with three states: true, false, and null when not supplied.
	 */
	private Boolean isDefault;
	/**
	 * A primitive, so it reads false when never set.
	 */
	private boolean ext_room_isAdmin;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRealRoomId() {
		return realRoomId;
	}

	public void setRealRoomId(String realRoomId) {
		this.realRoomId = realRoomId;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getBlock() {
		return block;
	}

	public void setBlock(String block) {
		this.block = block;
	}

	public String getGroupBuildingId() {
		return groupBuildingId;
	}

	public void setGroupBuildingId(String groupBuildingId) {
		this.groupBuildingId = groupBuildingId;
	}

	public String getGroupBuilding() {
		return groupBuilding;
	}

	public void setGroupBuilding(String groupBuilding) {
		this.groupBuilding = groupBuilding;
	}

	public String getBuildingId() {
		return buildingId;
	}

	public void setBuildingId(String buildingId) {
		this.buildingId = buildingId;
	}

	public String getBuilding() {
		return building;
	}

	public void setBuilding(String building) {
		this.building = building;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public String getRoomNum() {
		return roomNum;
	}

	public void setRoomNum(String roomNum) {
		this.roomNum = roomNum;
	}

	public String getTotalAddress() {
		return totalAddress;
	}

	public void setTotalAddress(String totalAddress) {
		this.totalAddress = totalAddress;
	}

	public String getPropertyProprietorName() {
		return propertyProprietorName;
	}

	public void setPropertyProprietorName(String propertyProprietorName) {
		this.propertyProprietorName = propertyProprietorName;
	}

	public Integer getVerifyStatus() {
		return verifyStatus;
	}

	public void setVerifyStatus(Integer verifyStatus) {
		this.verifyStatus = verifyStatus;
	}

	/**
	 * Returns the boxed value, so a caller that tests it directly in an if must first handle null.
	 */
	public Boolean getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(Boolean isDefault) {
		this.isDefault = isDefault;
	}

	public boolean getExt_room_isAdmin() {
		return ext_room_isAdmin;
	}

	public void setExt_room_isAdmin(boolean ext_room_isAdmin) {
		this.ext_room_isAdmin = ext_room_isAdmin;
	}
}
