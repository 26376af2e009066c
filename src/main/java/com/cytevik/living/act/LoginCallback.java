/*
 * Handles the login response on the login screen. Both branches store the raw result as user info
 * and login state. The parsed isFirstRegist flag then picks the next step: opening ChoseCity with
 * "from" set to 1 plus a registration toast, or just a login toast. Either way the screen
 * finishes. A null result leaves the screen open, and a failed request also shows a failure toast.
 */
package com.cytevik.living.act;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class LoginCallback extends ResponseCallback<String> {
final LoginNewAct activity;

    LoginCallback(LoginNewAct activity) {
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
            // Parsed only to read the first-registration flag; what gets stored is the raw JSON
            // string, not this object.
            UserData userData = JSON.parseObject(result, UserData.class);
            boolean firstRegist = userData.getIsFirstRegist();
            if (firstRegist) {
                AppPrefs.setUserInfo(activity, result);
                AppPrefs.saveLoginState(activity, true, result);
                Intent intent = new Intent(activity, ChoseCity.class);
                intent.putExtra("from", 1);
                activity.startActivity(intent);
                ToastUtils.showToast(activity, "注册成功");
                activity.finish();
            } else {
                // 保存用户信息和登录状态
                AppPrefs.setUserInfo(activity, result);
                AppPrefs.saveLoginState(activity, true, result);
                ToastUtils.showToast(activity, "登录成功");
                // 关闭登录页面
                activity.finish();
            }
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        activity.hideLoading();
        ToastUtils.showToastById(activity, R.string.send_request_fail);
    }

}
