/*
 * Carries one payment's details as a plain bean with getters and setters. Nothing here links the
 * text fields to the numeric ones, so pay_fee and fee, or expiredate and validdays, agree only if
 * callers set them that way.
 */
package com.cytevik.living.entity.accesscontrol;

import java.util.Date;

/**
 * 停车、门禁缴费详情
 */
public class PaymentDetailBean {

	private String order_no;
	private String pay_fee;
	private String pay_num;
	private String pay_method;
	private String pay_time;
	private String car_num;
	private String resultDes;
	/**
	 * A float holds about seven significant digits, so amounts with more digits lose precision
	 * here, unlike the text kept in pay_fee.
	 */
	private float fee;
	/**
	 * Date is mutable, and the getter and setter hand over the same reference, so changing that
	 * Date outside this bean changes it here too.
	 */
	private Date expiredate;
	private long validdays;

	public String getOrder_no() {
		return order_no;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public String getPay_fee() {
		return pay_fee;
	}

	public void setPay_fee(String pay_fee) {
		this.pay_fee = pay_fee;
	}

	public String getPay_num() {
		return pay_num;
	}

	public void setPay_num(String pay_num) {
		this.pay_num = pay_num;
	}

	public String getPay_method() {
		return pay_method;
	}

	public void setPay_method(String pay_method) {
		this.pay_method = pay_method;
	}

	public String getPay_time() {
		return pay_time;
	}

	public void setPay_time(String pay_time) {
		this.pay_time = pay_time;
	}

	public String getCar_num() {
		return car_num;
	}

	public void setCar_num(String car_num) {
		this.car_num = car_num;
	}

	public String getResultDes() {
		return resultDes;
	}

	public void setResultDes(String resultDes) {
		this.resultDes = resultDes;
	}

	public float getFee() {
		return fee;
	}

	public void setFee(float fee) {
		this.fee = fee;
	}

	public Date getExpiredate() {
		return expiredate;
	}

	public void setExpiredate(Date expiredate) {
		this.expiredate = expiredate;
	}

	public long getValiddays() {
		return validdays;
	}

	public void setValiddays(long validdays) {
		this.validdays = validdays;
	}
}
