/*
 * Handles the mark-paid reply for orders paid from OrderPayConfirmAct or PayConfirmAct. It first
 * dismisses the progress dialog of whichever confirm screen still has an instance. After a parsed
 * result it opens OrderDetailAct when the server's paySuccess flag is true and MyOrderAct
 * otherwise. After a failure it always opens MyOrderAct. In both cases it posts OrderListEvent and
 * then finishes the confirm screens through their static instance fields.
 */
package com.cytevik.living.wxapi;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.act.buy.MyOrderAct;
import com.cytevik.living.act.buy.OrderDetailAct;
import com.cytevik.living.act.buy.OrderPayConfirmAct;
import com.cytevik.living.act.buy.PayConfirmAct;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.entity.event.OrderListEvent;
import com.cytevik.living.entity.event.OrderSuccessEvent;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;

class MarkPaidWithNavigationCallback extends ResponseCallback<String> {
	final WXPayEntryActivity activity;
	private final String orderId;

	MarkPaidWithNavigationCallback(WXPayEntryActivity activity, String orderId) {
		super();
		this.activity = activity;
		this.orderId = orderId;
	}

	@Override
	public void onSuccess(final HttpResponse2<String> response) {
		// Dialogs are closed before the response is parsed, so they go away even when parsing
		// yields null.
		if (OrderPayConfirmAct.instance != null) {
			OrderPayConfirmAct.payProgressDialog.dismiss();
		}
		if (PayConfirmAct.instance != null) {
			PayConfirmAct.payProgressDialog.dismiss();
		}
		String result = ResultParser.parseResult(response, activity);
		// A null result stops here: no OrderListEvent, no navigation, and the confirm screens stay
		// open.
		if (result != null) {
			EventBus.getDefault().post(new OrderListEvent());
			JSONObject jsonObject = JSONObject.parseObject(result);
			// fastjson's getBooleanValue gives false when the key is absent, so a reply without
			// paySuccess sends the user to MyOrderAct.
			boolean paySuccess = jsonObject.getBooleanValue("paySuccess");
			if (paySuccess) {
				Intent intent = new Intent(activity, OrderDetailAct.class);
				intent.putExtra("orderId", orderId);
				intent.putExtra("from", 2);
				activity.startActivity(intent);
				EventBus.getDefault().post(new OrderSuccessEvent());
			} else {
				Intent intent = new Intent(activity, MyOrderAct.class);
				activity.startActivity(intent);
			}
			// Each screen is checked on its own, so either or both of them may close after the
			// next screen has been started.
			if (OrderPayConfirmAct.instance != null) {
				OrderPayConfirmAct.instance.finish();
			}
			if (PayConfirmAct.instance != null) {
				PayConfirmAct.instance.finish();
			}
		}
	}

	@Override
	public void onFailure(RequestError error, String message) {
		if (OrderPayConfirmAct.instance != null) {
			OrderPayConfirmAct.payProgressDialog.dismiss();
		}
		if (PayConfirmAct.instance != null) {
			PayConfirmAct.payProgressDialog.dismiss();
		}
		EventBus.getDefault().post(new OrderListEvent());
		Intent intent = new Intent(activity, MyOrderAct.class);
		activity.startActivity(intent);
		if (OrderPayConfirmAct.instance != null) {
			OrderPayConfirmAct.instance.finish();
		}
		if (PayConfirmAct.instance != null) {
			PayConfirmAct.instance.finish();
		}
	}
}
