/*
 * Drives the SMS code request on ForgetPwdAct. onStart locks the phone field and the send button
 * and starts a 60-second countdown that ticks each second. onSuccess sets codeSent when the parsed
 * result is not empty. onFailure unlocks both views and resets the countdown, which onStart must
 * have created first.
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

/**
 * 忘记密码 - 获取短信验证码 Callback
 */
class ForgetPwdCodeCallback extends ResponseCallback<String> {
    final ForgetPwdAct activity;

    ForgetPwdCodeCallback(ForgetPwdAct activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.phoneEdit.setEnabled(false);
        activity.sendCodeButton.setEnabled(false);
        // 开始倒计时
        activity.countDownHelper = new SmsCodeTimer(60000L, 1000L, activity.phoneEdit, activity.sendCodeButton);
        activity.countDownHelper.start();
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        String result = ResultParser.parseResult(response, activity);
        if (!TextUtils.isEmpty(result)) {
            activity.codeSent = true;
        }
    }

    @Override
    public void onFailure(RequestError error, String message) {
        ToastUtils.showToastById(activity, R.string.toast_error);
        activity.phoneEdit.setEnabled(true);
        activity.sendCodeButton.setEnabled(true);
        // Resetting the timer after re-enabling the views lets the user request a new code at
        // once.
        activity.countDownHelper.cancelAndReset();
    }
}
