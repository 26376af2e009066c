/*
 * Serializable holder for one car park's details: address, contact number, total and current space
 * counts, and a list of CarInfo vehicle entries. It only stores what its setters receive, so
 * nothing compares currentpark with totalpark or checks the list.
 */
package com.cytevik.living.entity.accesscontrol;

import java.io.Serializable;
import java.util.List;

/**
 * 栏杆电子哨兵
 * 
 *
 */
public class BarrierInfo implements Serializable {

	private static final long serialVersionUID = -35984405715334716L;
	
	private String address; //停车场地址
	private String phonenumber; //停车场联系电话
	private Integer totalpark; //停车场总车位
	private Integer currentpark; //当前停车场车位数
	private List<CarInfo> list; //车辆信息列表
	
	public String getAddress() {
		return address;
	}
	public Integer getCurrentpark() {
		return currentpark;
	}
	public List<CarInfo> getList() {
		return list;
	}
	public String getPhonenumber() {
		return phonenumber;
	}
	public Integer getTotalpark() {
		return totalpark;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setCurrentpark(Integer currentpark) {
		this.currentpark = currentpark;
	}
	/**
	 * Keeps the caller's list itself, so later changes to that list show through getList.
	 */
	public void setList(List<CarInfo> list) {
		this.list = list;
	}
	public void setPhonenumber(String phonenumber) {
		this.phonenumber = phonenumber;
	}
	public void setTotalpark(Integer totalpark) {
		this.totalpark = totalpark;
	}
	
}
