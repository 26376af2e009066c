/*
 * Handles the SMS code request on the login screen. On start it locks the phone field and code
 * button and starts a SmsCodeTimer over them. Success marks the code as sent and moves focus to
 * the password field. Failure unlocks both views and resets the timer.
 */
package com.cytevik.living.act;

import com.cytevik.living.R;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.SmsCodeTimer;
import com.cytevik.living.util.ToastUtils;

class SmsCodeCallback extends ResponseCallback<String> {
    final LoginNewAct activity;

    SmsCodeCallback(LoginNewAct activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.phoneEdit.setEnabled(false);
        activity.codeButton.setEnabled(false);
        // Built with 60 * 1000 = 60000 and 1000; onFailure calls cancelAndReset on this same
        // instance, so it relies on onStart having run first.
        activity.helper = new SmsCodeTimer(60 * 1000, 1000, activity.phoneEdit, activity.codeButton);
        activity.helper.start();
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        // Set on any success response, before the parsed result is checked; only the toast depends
        // on a non-null result.
        activity.codeSent = true;
        activity.passwordEdit.requestFocus();
        String result = ResultParser.parseResult(response, activity);
        if (result != null) {
            ToastUtils.showToastById(activity, R.string.sms_sent);
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        ToastUtils.showToastById(activity, R.string.send_request_fail);
        activity.phoneEdit.setEnabled(true);
        activity.codeButton.setEnabled(true);
        activity.helper.cancelAndReset();
    }
}
