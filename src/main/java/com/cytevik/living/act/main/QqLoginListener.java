/*
 * Handles the QQ login step of account binding on the settings screen. A successful result becomes
 * openId, accessToken and regType parameters, stored on the host and passed to its QQ bind
 * request. Cancel, error or a non-zero ret close the progress dialog.
 */
package com.cytevik.living.act.main;

import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.Logger;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * qq登录结果的监听器
 * 
 */
class QqLoginListener implements IUiListener {

    private final SettingAct host;

    QqLoginListener(SettingAct host) {
        this.host = host;
    }

    @Override
    public void onCancel() {
        host.dismissProgress();
        Logger.log("--onCancel--");
    }

    @Override
    public void onComplete(Object result) {
        host.showProgress();
        Logger.log("--onComplete-show--");
        // The SDK result must be a JSONObject for this cast; optInt with a default of -1 makes a
        // missing ret count as failure.
        JSONObject json = (JSONObject) result;

        if (json.optInt("ret", -1) == 0) {
            host.requestParams = new RequestParams();
            String openId = json.optString("openid");
            String accessToken = json.optString("access_token");
            host.requestParams.put("openId", openId);
            host.requestParams.put("accessToken", accessToken);
            host.requestParams.put("regType", "1");// 1 为QQ登录

            // 发起绑定请求
            host.bindQqAccount(host.requestParams);
        } else {
            host.dismissProgress();
        }
    }

    @Override
    public void onError(UiError error) {
        host.dismissProgress();
        Logger.log("--" + error.toString());
    }

}
