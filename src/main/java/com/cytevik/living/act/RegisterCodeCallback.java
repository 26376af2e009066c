/*
 * Requests an SMS code for RegisterAct. onStart disables the phone field and code button and
 * starts a 60-second SmsCodeTimer that ticks each second. A non-empty result sets codeSent. A
 * failure toasts, re-enables both views and cancels and resets the timer.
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

class RegisterCodeCallback extends ResponseCallback<String> {

    final RegisterAct activity;

    RegisterCodeCallback(RegisterAct activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.phoneEdit.setEnabled(false);
        activity.getCodeButton.setEnabled(false);
        // The timer is stored in requestTask so onFailure can cancel this same countdown.
        activity.requestTask = new SmsCodeTimer(60000, 1000,
                activity.phoneEdit, activity.getCodeButton);
        activity.requestTask.start();
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        String result = ResultParser.parseResult(response, activity);
        // An empty or null result leaves codeSent unchanged and lets the countdown keep running.
        if (!TextUtils.isEmpty(result)) {
            activity.codeSent = true;
        }
    }

    @Override
    public void onFailure(RequestError error, String content) {
        ToastUtils.showToastById(activity, R.string.regist_no_send_code);
        activity.phoneEdit.setEnabled(true);
        activity.getCodeButton.setEnabled(true);
        activity.requestTask.cancelAndReset();
    }
}
