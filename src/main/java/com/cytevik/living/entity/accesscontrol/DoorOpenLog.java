/*
 * Holds one door-open record as plain fields with getters and setters, plus a static helper that
 * turns a Date into yyyy-MM-dd HH:mm:ss text.
 */
package com.cytevik.living.entity.accesscontrol;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 开门记录，攒下后上传
 */
public class DoorOpenLog {

	private Integer buildingId;
	private int openStatus;
	private String openTime;
	private String failReason;

	/**
	 * Makes a new SimpleDateFormat on each call because instances of that class are not
	 * thread-safe. The output uses 24-hour time in the default time zone.
	 */
	public static String convertTime(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}

	public Integer getBuildingId() {
		return buildingId;
	}

	public void setBuildingId(Integer buildingId) {
		this.buildingId = buildingId;
	}

	public int getOpenStatus() {
		return openStatus;
	}

	public void setOpenStatus(int openStatus) {
		this.openStatus = openStatus;
	}

	public String getOpenTime() {
		return openTime;
	}

	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}

	public String getFailReason() {
		return failReason;
	}

	public void setFailReason(String failReason) {
		this.failReason = failReason;
	}
}
