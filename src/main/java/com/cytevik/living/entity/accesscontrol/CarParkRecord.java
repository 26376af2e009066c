/*
 * Serializable parking bill line holding entry and exit times as Long values, the fee and a
 * month-car flag.
 */
package com.cytevik.living.entity.accesscontrol;

import java.io.Serializable;

/**
 * 停车场账单
 * 
 *
 */
public class CarParkRecord implements Serializable {

	private static final long serialVersionUID = -576126981789363048L;
	
	/**
	 * Boxed Long, so it stays null until set, unlike fee and monthCar, which default to 0.0 and
	 * false.
	 */
	private Long enterdate;
	private Long exitdate;
	private float fee;
	private boolean monthCar;
	
	public float getFee() {
		return fee;
	}
	public void setFee(float fee) {
		this.fee = fee;
	}
	public Long getEnterdate() {
		return enterdate;
	}
	public void setEnterdate(Long enterdate) {
		this.enterdate = enterdate;
	}
	public Long getExitdate() {
		return exitdate;
	}
	public void setExitdate(Long exitdate) {
		this.exitdate = exitdate;
	}
	public boolean isMonthCar() {
		return monthCar;
	}
	public void setMonthCar(boolean monthCar) {
		this.monthCar = monthCar;
	}
	/**
	 * Prints enterdate, exitdate and fee but leaves out monthCar.
	 */
	@Override
	public String toString() {
		return "CarParkRecord [enterdate=" + enterdate + ", exitdate="
				+ exitdate + ", fee=" + fee + "]";
	}

}
