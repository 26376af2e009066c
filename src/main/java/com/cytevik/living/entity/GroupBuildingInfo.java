/*
 * Holds one building group: an id, a group name, a signing status, the linked property management
 * record, a full name and a default room, all set and read through plain accessors.
 */
package com.cytevik.living.entity;

public class GroupBuildingInfo {

	private Integer id;
	/**
	* @Fields name 组名
	*/
	private String name;
	/**
	* @Fields signStatus 签约状态
	*/
	private Integer signStatus;
	
	/**
	 * The property management record and the default room are object references that stay null
	 * until their setters run, so readers must allow for their absence.
	 */
	private PropertyManagement ext_propertyManagement;
	private String totalName;
	private RoomInfo defaultRoomInfo;
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Integer getSignStatus() {
		return signStatus;
	}
	public void setSignStatus(Integer signStatus) {
		this.signStatus = signStatus;
	}
	public PropertyManagement getExt_propertyManagement() {
		return ext_propertyManagement;
	}
	public void setExt_propertyManagement(PropertyManagement ext_propertyManagement) {
		this.ext_propertyManagement = ext_propertyManagement;
	}
	public String getTotalName() {
		return totalName;
	}
	public void setTotalName(String totalName) {
		this.totalName = totalName;
	}
	public RoomInfo getDefaultRoomInfo() {
		return defaultRoomInfo;
	}
	public void setDefaultRoomInfo(RoomInfo defaultRoomInfo) {
		this.defaultRoomInfo = defaultRoomInfo;
	}
	
}
