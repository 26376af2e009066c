/*
 * Handles the refund submission reply for RefundReasonAct. Status "0000" hands off to handler
 * message 3. Any other status, or a failed request, re-enables submitView, dismisses the progress
 * dialog and toasts.
 */
package com.cytevik.living.act.buy;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.entity.json.JsonData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ToastUtils;

class RefundSubmitCallback extends ResponseCallback<String>{
	final RefundReasonAct activity;
	RefundSubmitCallback(RefundReasonAct activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(HttpResponse2<String> response) {
		JsonData data = JSON.parseObject(response.result, JsonData.class);  
		String code = data.getStatus();
		Logger.logError("[Dev]--onSuccess--->" + code);
		if("0000".equals(code)){
			// progressDialog is left showing on this path; whoever handles message 3 must dismiss
			// it.
			activity.handler.sendEmptyMessage(3);
		}else{
			// For a non-"0000" status the server's message is shown as it is.
			ToastUtils.showToast(activity, data.getMessage());
			// Re-enabling lets the user submit again after a rejected request.
			activity.submitView.setEnabled(true);
			activity.progressDialog.dismiss();
		}
	}
	
	@Override
	public void onFailure(RequestError error, String msg) {
		activity.submitView.setEnabled(true);
		activity.progressDialog.dismiss();
		ToastUtils.showToastById(activity, R.string.message_no_network);
	}

}
