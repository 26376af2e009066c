/*
 * Serializable pairing of one door key string with the id of its building, as carried in
 * DoorUserData's key list.
 */
package com.cytevik.living.entity.accesscontrol;

import java.io.Serializable;

/**
 * 门禁钥匙列表
 *
 */
public class DoorKey implements Serializable {
	private static final long serialVersionUID = -8103240535824514712L;
	/**
	 * 门禁钥匙
	 */
	private String doorKey;
	
	/**
	 * 对应楼栋ID
	 */
	private Integer buildingId;
	
	/**
	 * Includes the full key text, so logging this object writes out the key itself.
	 */
	@Override
	public String toString() {
		return "DoorKey [doorKey=" + doorKey + ", buildingId=" + buildingId
				+ "]";
	}

	public String getDoorKey() {
		return doorKey;
	}

	public void setDoorKey(String doorKey) {
		this.doorKey = doorKey;
	}

	public Integer getBuildingId() {
		return buildingId;
	}

	public void setBuildingId(Integer buildingId) {
		this.buildingId = buildingId;
	}
}
