/*
 * Handles any message by sending the plain mark-paid request for PropertyFeeAct.orderId, reading
 * that static field at delivery rather than when the message was posted.
 */
package com.cytevik.living.wxapi;

import android.os.Handler;
import android.os.Message;

import com.cytevik.living.act.property.PropertyFeeAct;

class PropertyFeePayHandler extends Handler {

	final WXPayEntryActivity activity;
	
	PropertyFeePayHandler(WXPayEntryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.markOrderPaid(PropertyFeeAct.orderId);
	}
}
