/*
 * Handles any delivered message, whatever its what value, by sending one mark-paid request for the
 * order id fixed at construction.
 */
package com.cytevik.living.wxapi;

import android.os.Handler;
import android.os.Message;

class MarkPaidHandler extends Handler {
	final WXPayEntryActivity activity;
	private final String orderId;

	MarkPaidHandler(WXPayEntryActivity activity, String orderId) {
		this.activity = activity;
		this.orderId = orderId;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.markOrderPaid(orderId);
	}
}
