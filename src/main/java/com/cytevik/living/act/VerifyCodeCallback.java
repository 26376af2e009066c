/*
 * Requests an SMS code for ModifyPhoneAct: the phone field and button are locked and a countdown
 * starts before the request, success sets agreed, and failure unlocks both and resets the
 * countdown.
 */
package com.cytevik.living.act;

import android.text.TextUtils;

import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.SmsCodeTimer;
import com.cytevik.living.util.ToastUtils;

class VerifyCodeCallback extends ResponseCallback<String> {
	final ModifyPhoneAct activity;

	VerifyCodeCallback(ModifyPhoneAct activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// 开始获取验证码
		activity.phoneEdit.setEnabled(false);
		activity.getCodeButton.setEnabled(false);
		// The timer runs 60000 ms in 1000 ms ticks, a 60-second countdown that is given both
		// views.
		activity.smsTimer = new SmsCodeTimer(60000, 1000, activity.phoneEdit, activity.getCodeButton);
		activity.smsTimer.start();
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		String info = ResultParser.parseResult(response, activity);
		if (!TextUtils.isEmpty(info)) {
			// Only a non-empty result sets agreed; otherwise the countdown keeps running and
			// agreed stays as it was.
			activity.agreed = true;
		}
	}

	@Override
	public void onFailure(RequestError error, String msg) {
		ToastUtils.showToastById(activity, R.string.error_server);
		// Both views are unlocked before the timer is reset.
		activity.phoneEdit.setEnabled(true);
		activity.getCodeButton.setEnabled(true);
		// 获取验证码失败,重置计时器并取消
		activity.smsTimer.cancelAndReset();
	}
}
