/*
 * getInstance hands every caller the same object, so all writes through the setters are seen by
 * all readers, and one caller's clearData wipes fields another set. No field is volatile or
 * synchronized, so reads and writes from different threads depend on ordering done elsewhere.
 */
package com.cytevik.living.entity;

import com.cytevik.living.act.dredge.PayType;

/**
 * 支付结果事件：一个共享实例，发起支付前清空并记下来源和订单号，支付结果回来后填入状态再发出
 */
public class PayEvent {

	public enum PayStatus {
		SUCCESS, FAILED, CANCEL
	}

	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static final PayEvent instance = new PayEvent();

	private String from;

	private String orderId;

	private String payCode;

	/**
	 * Starts as FAILED, so a status read before any result is stored reports failure, not success.
	 */
	private PayStatus mPayStatus = PayStatus.FAILED;

	private PayType mPayType;

	public static PayEvent getInstance() {
		return instance;
	}

	/**
	 * Back to the state before a payment: no source, no order, not paid.
	 */
	public void clearData() {
		from = null;
		orderId = null;
		payCode = null;
		// Reset to FAILED, the field's initial value, so a cleared instance looks like a fresh
		// one.
		mPayStatus = PayStatus.FAILED;
		mPayType = null;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPayCode(String payCode) {
		this.payCode = payCode;
	}

	public PayStatus getmPayStatus() {
		return mPayStatus;
	}

	public void setmPayStatus(PayStatus mPayStatus) {
		this.mPayStatus = mPayStatus;
	}

	public PayType getmPayType() {
		return mPayType;
	}

	public void setmPayType(PayType mPayType) {
		this.mPayType = mPayType;
	}
}
