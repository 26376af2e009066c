/*
 * Payment result for door access. It adds status, order fee, real payment, payment type and
 * transaction time to the fee and tip inherited from DoorFee, and keeps every added value as a
 * string.
 */
package com.cytevik.living.entity.accesscontrol;

import java.io.Serializable;

public class DoorPayBean extends DoorFee implements Serializable{
	private static final long serialVersionUID = 366206164184947015L;

	private String payStatus;
	
	
	/**
	 * Hides DoorFee's own payId. The overridden accessors read and write this field, so DoorFee's
	 * copy is never touched through getPayId or setPayId on this class.
	 */
	private String payId;
	
	private String orderFee;
	
	private String realPay;

	private String payType;
	
	private String transactionTime;
	
	public String getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	@Override
	public String getPayId() {
		return payId;
	}

	@Override
	public void setPayId(String payId) {
		this.payId = payId;
	}

	public String getOrderFee() {
		return orderFee;
	}

	public void setOrderFee(String orderFee) {
		this.orderFee = orderFee;
	}

	public String getRealPay() {
		return realPay;
	}

	public void setRealPay(String realPay) {
		this.realPay = realPay;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getTransactionTime() {
		return transactionTime;
	}

	public void setTransactionTime(String transactionTime) {
		this.transactionTime = transactionTime;
	}
}
