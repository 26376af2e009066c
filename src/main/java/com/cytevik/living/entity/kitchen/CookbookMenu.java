/*
 * Holds one menu entry: a time label, a weekday label, a today flag and a list of Cookbook
 * entries, all read and written through plain accessors with no checks.
 */
package com.cytevik.living.entity.kitchen;

import java.util.List;

/**
 * 厨房菜单
 *
 */
//厨房菜单实体
public class CookbookMenu {
	private String time;
	private List<Cookbook> kitchenList;//列表
	/**
	 * A boxed Boolean, so it stays null until set, and readers must allow for null.
	 */
	private Boolean isToday;		//当前标志。
	private String weekDay;
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public List<Cookbook> getKitchenList() {
		return kitchenList;
	}
	public void setKitchenList(List<Cookbook> kitchenList) {
		this.kitchenList = kitchenList;
	}
	public Boolean getIsToday() {
		return isToday;
	}
	public void setIsToday(Boolean isToday) {
		this.isToday = isToday;
	}

	public String getWeekDay() {
		return weekDay;
	}

	public void setWeekDay(String weekDay) {
		this.weekDay = weekDay;
	}
}
