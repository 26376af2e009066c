/*
 * Handles any message by marking the order paid and navigating, using
 * OrderPayConfirmAct.pendingOrderId as read at delivery, not when the handler was built.
 */
package com.cytevik.living.wxapi;

import android.os.Handler;
import android.os.Message;

import com.cytevik.living.act.buy.OrderPayConfirmAct;

class OrderPayConfirmHandler extends Handler {
	final WXPayEntryActivity activity;
	
	OrderPayConfirmHandler(WXPayEntryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.markOrderPaidAndNavigate(OrderPayConfirmAct.pendingOrderId);
	}
}
