/*
 * Carries one message record: a count with its unit name, an item name, a collecting user and
 * collect time, a discount, a prize time and a picture URL, all exposed through plain getters and
 * setters.
 */
package com.cytevik.living.entity;

public class MessageInfo {
	private Integer count;
	private String unitName;
	private String name;
	/**
	 * The collect time is stored as a String, and so is the prize time, so callers must parse
	 * either one themselves before using it as a number.
	 */
	private String collectTimeLong;
	private Integer collectUserId;
	private Double discount;
	private String prizeTimeLong;
	private String picUrl;
	public Integer getCount() {
		return count;
	}
	public void setCount(Integer count) {
		this.count = count;
	}
	public String getUnitName() {
		return unitName;
	}
	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCollectTimeLong() {
		return collectTimeLong;
	}
	public void setCollectTimeLong(String collectTimeLong) {
		this.collectTimeLong = collectTimeLong;
	}
	public Integer getCollectUserId() {
		return collectUserId;
	}
	public void setCollectUserId(Integer collectUserId) {
		this.collectUserId = collectUserId;
	}
	public Double getDiscount() {
		return discount;
	}
	public void setDiscount(Double discount) {
		this.discount = discount;
	}
	public String getPrizeTimeLong() {
		return prizeTimeLong;
	}
	public void setPrizeTimeLong(String prizeTimeLong) {
		this.prizeTimeLong = prizeTimeLong;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	
}
