/*
 * Handles any message by marking the order paid and navigating, using PayConfirmAct.orderId as
 * read when the delayed message arrives, not when it was posted.
 */
package com.cytevik.living.wxapi;

import android.os.Handler;
import android.os.Message;

import com.cytevik.living.act.buy.PayConfirmAct;

class PayConfirmHandler extends Handler {
	final WXPayEntryActivity activity;

	PayConfirmHandler(WXPayEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.markOrderPaidAndNavigate(PayConfirmAct.orderId);
	}
}
