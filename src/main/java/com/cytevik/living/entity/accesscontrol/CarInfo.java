/*
 * Serializable record of one vehicle entry: id, space name, building group name, fee, monthly-card
 * flag, plate number, expiry date and remaining valid days. Besides plain accessors, fillIn copies
 * another entry's card data into this one.
 */
package com.cytevik.living.entity.accesscontrol;

import java.io.Serializable;
import java.util.Date;

/**
 * 车辆信息
 * 
 *
 */
public class CarInfo implements Serializable {

	private static final long serialVersionUID = 1845189275915569915L;
	
	private Integer id; //车辆ID
	private String cardname; //车位名称
	private String groupbuildingName;
	/**
	 * Primitive float, so it reads 0.0 when never set, while the Boolean monthcard stays null
	 * until set.
	 */
	private float fee; //费用
	private Boolean monthcard; //是否月租卡
	private String platenumber; //车牌号
	private Date expiredate;
	private long validdays;
	public String getCardname() {
		return cardname;
	}
	public float getFee() {
		return fee;
	}
	public Integer getId() {
		return id;
	}
	public Boolean getMonthcard() {
		return monthcard;
	}
	public String getPlatenumber() {
		return platenumber;
	}
	public void setCardname(String cardname) {
		this.cardname = cardname;
	}
	public void setFee(float fee) {
		this.fee = fee;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setMonthcard(Boolean monthcard) {
		this.monthcard = monthcard;
	}
	public void setPlatenumber(String platenumber) {
		this.platenumber = platenumber;
	}
	public long getValiddays() {
		return validdays;
	}
	public void setValiddays(long validdays) {
		this.validdays = validdays;
	}
	public String getGroupbuildingName() {
		return groupbuildingName;
	}
	public void setGroupbuildingName(String groupbuildingName) {
		this.groupbuildingName = groupbuildingName;
	}
	public Date getExpiredate() {
		return expiredate;
	}
	public void setExpiredate(Date expiredate) {
		this.expiredate = expiredate;
	}
	/**
	 * Copies six fields from info but keeps this object's id and groupbuildingName, so an existing
	 * entry takes fresh card data without losing its identity or building. The fields of info are
	 * read directly, so a null info throws NullPointerException.
	 */
	public void fillIn (CarInfo info) {
		this.cardname = info.cardname;
		this.fee = info.fee;
		this.monthcard = info.monthcard;
		this.platenumber = info.platenumber;
		this.expiredate = info.expiredate;
		this.validdays = info.validdays;
	}
}
