/*
 * Carries one user's id, display name and profile image along with two extra figures, a Double
 * least discount value and an Integer done count, through plain getters and setters.
 */
package com.cytevik.living.entity;

public class FamilyDiscount {
	
	private String userId;
	private String userShowName;
	private String imgProfile;
	/**
	 * Both extra figures are boxed types, so they read as null until a setter stores a value, and
	 * callers that unbox them must handle that.
	 */
	private Double ext_leastDiscountValue;
	private Integer ext_doneCount;
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getUserShowName() {
		return userShowName;
	}
	public void setUserShowName(String userShowName) {
		this.userShowName = userShowName;
	}
	public String getImgProfile() {
		return imgProfile;
	}
	public void setImgProfile(String imgProfile) {
		this.imgProfile = imgProfile;
	}
	public Double getExt_leastDiscountValue() {
		return ext_leastDiscountValue;
	}
	public void setExt_leastDiscountValue(Double ext_leastDiscountValue) {
		this.ext_leastDiscountValue = ext_leastDiscountValue;
	}
	public Integer getExt_doneCount() {
		return ext_doneCount;
	}
	public void setExt_doneCount(Integer ext_doneCount) {
		this.ext_doneCount = ext_doneCount;
	}
	
	

}
