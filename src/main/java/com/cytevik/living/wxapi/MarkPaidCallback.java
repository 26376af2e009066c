/*
 * Handles the server's reply to the mark-paid request sent by WXPayEntryActivity.markOrderPaid. A
 * parsed result or a failure posts a FeeRefresh event and dismisses the static loading dialog on
 * PropertyFeeAct. WXPayEntryActivity shows that dialog before the delayed property-fee request.
 */
package com.cytevik.living.wxapi;

import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.act.property.PropertyFeeAct;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.Logger;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.entity.event.property.FeeRefresh;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;

class MarkPaidCallback extends ResponseCallback<String> {
	final WXPayEntryActivity activity;

	MarkPaidCallback(WXPayEntryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		String result = ResultParser.parseResult(response, activity);
		// When parseResult returns null, no refresh is posted and the loading dialog stays on
		// screen; it closes only on failure or a non-null result.
		if (result != null) {
			Logger.log("已更新订单状态!");
			EventBus.getDefault().post(new FeeRefresh());
			if (PropertyFeeAct.loadingDialog != null) {
				PropertyFeeAct.loadingDialog.dismiss();
			}
		}
	}

	@Override
	public void onFailure(RequestError error, String message) {
		Logger.log("更新订单状态失败: " + message);
		EventBus.getDefault().post(new FeeRefresh());
		if (PropertyFeeAct.loadingDialog != null) {
			PropertyFeeAct.loadingDialog.dismiss();
		}
	}
}
