/*
 * Requests an SMS code for BarrierCarSearchAct and drives its countdown. onStart locks the phone
 * field and the send button and starts a new SmsCodeTimer. A failure shows a toast, unlocks both
 * and resets the timer. A success moves focus to the captcha field, leaves the countdown running
 * and shows a toast when the reply parses.
 */
package com.cytevik.living.act.accesscontrol;

import android.widget.Button;

import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.SmsCodeTimer;

/**
 * 获取短信验证码回调
 */

class SmsCodeCallback extends ResponseCallback<String> {
    final BarrierCarSearchAct searchAct;
    private final Button sendButton;

    SmsCodeCallback(BarrierCarSearchAct searchAct, Button sendButton) {
        this.searchAct = searchAct;
        this.sendButton = sendButton;
    }

    @Override
    public void onFailure(RequestError requestError, String reqeustUrl) {
        searchAct.showToast(R.string.err_tip_default);
        searchAct.phoneEdit.setEnabled(true);
        sendButton.setEnabled(true);
        searchAct.countdownTimer.cancelAndReset();
    }

    @Override
    public void onStart() {
        super.onStart();
        searchAct.phoneEdit.setEnabled(false);
        sendButton.setEnabled(false);
        // A new timer replaces the field on every request: 60000 ms long, ticking every 1000 ms.
        searchAct.countdownTimer = new SmsCodeTimer(60000L, 1000L, searchAct.phoneEdit, sendButton);
        searchAct.countdownTimer.start();
    }

    @Override
    public void onSuccess(HttpResponse2<String> result) {
        searchAct.captchaEdit.requestFocus();
        String parseResult = ResultParser.parseResult(result, searchAct);
        if (parseResult != null) {
            searchAct.showToast(R.string.login_sms_send_succ);
        }
    }

}
