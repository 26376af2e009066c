/*
 * Serializable fee quote for door access, holding an amount, a tip message and a payment id.
 * DoorPayBean extends it with payment status details.
 */
package com.cytevik.living.entity.accesscontrol;

import java.io.Serializable;

public class DoorFee implements Serializable{
	private static final long serialVersionUID = -7934643620664528932L;
	private float fee;
	private String tip;

	/**
	 * Subclasses can override the payId accessors, and DoorPayBean does.
	 */
	private String payId;
	public float getFee() {
		return fee;
	}
	public void setFee(float fee) {
		this.fee = fee;
	}
	public String getTip() {
		return tip;
	}
	public void setTip(String tip) {
		this.tip = tip;
	}
	public String getPayId() {
		return payId;
	}
	public void setPayId(String payId) {
		this.payId = payId;
	}
}
