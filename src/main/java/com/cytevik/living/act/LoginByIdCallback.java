/*
 * Handles the login-by-id response for the login screen, with loading shown from start until the
 * response or the failure. A parsed result is stored as user info and login state, and the screen
 * then closes with RESULT_OK. When the parsed result is null, the server's own message is shown
 * instead.
 */
package com.cytevik.living.act;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.entity.json.JsonData;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class LoginByIdCallback extends ResponseCallback<String> {
    final LoginNewAct activity;

    LoginByIdCallback(LoginNewAct activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showLoading();
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        activity.hideLoading();
        String result = ResultParser.parseResult(response, activity);
        if (result != null) {
            AppPrefs.setUserInfo(activity, result);
            AppPrefs.saveLoginState(activity, true, result);
            ToastUtils.showToast(activity, "登录成功");
            // setResult has to come before finish for the caller that started this screen for a
            // result to receive RESULT_OK.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            // ResultParser gave null, so the raw body is parsed again only to show its message; a
            // body that parses to null shows nothing.
            JsonData json = JSON.parseObject(response.result, JsonData.class);
            if (json != null) {
                ToastUtils.showToast(activity, json.getMessage());
            }
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        activity.hideLoading();
        ToastUtils.showToastById(activity, R.string.send_request_fail);
    }
}
