/*
 * Receives the QQ SDK login outcome for the login screen. On a successful login it keeps loading
 * shown and rebuilds the activity's shared params from the QQ openid and access token with regType
 * 1. It then passes those params to fetchQqUserInfo. Cancel, error or a non-zero ret hides
 * loading.
 */
package com.cytevik.living.act;

import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.Logger;

import org.json.JSONObject;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * QQ第三方登录监听器
 */
class QqLoginListener implements IUiListener {
    final LoginNewAct activity;

    QqLoginListener(LoginNewAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.hideLoading();
        Logger.log("--onCancel--");
    }

    @Override
    public void onComplete(Object response) {
        activity.showLoading();
        Logger.log("--onComplete-show--");
        JSONObject obj = (JSONObject) response;
        // A missing "ret" defaults to -1, so it is treated as a failure like any other non-zero
        // code.
        if (obj.optInt("ret", -1) == 0) {// 登录成功
            // A fresh object on each completion keeps fields from an earlier login attempt out of
            // this request.
            activity.params = new RequestParams();
            String openId = obj.optString("openid");
            String accessToken = obj.optString("access_token");
            activity.params.put("openId", openId);
            activity.params.put("accessToken", accessToken);
            activity.params.put("regType", "1");// 1表示QQ用户
            // 获取用户信息
            activity.fetchQqUserInfo(activity.params);
        } else {
            activity.hideLoading();
        }
    }

    @Override
    public void onError(UiError error) {
        activity.hideLoading();
        Logger.log("--" + error.toString());
    }
}
