/*
 * Mutable bean for one points record, filled through setters and read through getters; type and
 * orderStatus are int codes with the meanings noted beside them, while the point value and both
 * times stay as strings.
 */
package com.cytevik.living.entity.integral;

/**
 * 积分记录
 */
public class Integral {

	private String id;
	private int type; // 1 实物，3 券
	private String desc;
	/**
	 * Kept as text, so any arithmetic on points must parse it first.
	 */
	private String pointValue;
	private String time;
	private String timeInfo;
	private String picUrl;
	/**
	 * Left at 0 when never set, which matches neither listed code.
	 */
	private int orderStatus; // 3 待发货，4 已发货

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getPointValue() {
		return pointValue;
	}

	public void setPointValue(String pointValue) {
		this.pointValue = pointValue;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTimeInfo() {
		return timeInfo;
	}

	public void setTimeInfo(String timeInfo) {
		this.timeInfo = timeInfo;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}
}
