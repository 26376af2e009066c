/*
 * Turns a QQ user-info reply into profile fields for the third-party bind. With ret 0 it copies
 * avatar, gender and nickname into userParams and then submits host.requestParams. Any other
 * result, an error or a cancel closes the progress dialog.
 */
package com.cytevik.living.act.main;

import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.Logger;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * 获取QQ用户信息的监听器
 * 
 */
class QqUserInfoListener implements IUiListener {

    private final SettingAct host;
    private final RequestParams userParams;

    QqUserInfoListener(SettingAct host, RequestParams userParams) {
        this.host = host;
        this.userParams = userParams;
    }

    @Override
    public void onError(UiError uiError) {
        host.dismissProgress();
    }

    @Override
    public void onComplete(Object o) {
        JSONObject json = (JSONObject) o;
        Logger.log("QQ登录结果：" + json.toString());
        // A missing ret defaults to -1 and is handled as a failure.
        if (json.optInt("ret", -1) == 0) {
            if (json.has("figureurl_qq_2")) {
                userParams.put("imgProfile", json.optString("figureurl_qq_2"));
            }
            if (json.has("gender")) {
                String sex = json.optString("gender");
                // Gender arrives as Chinese text: male maps to "0", female to "1", and any other
                // value adds no sex field.
                if (sex.equals("男")) {
                    userParams.put("sex", "0");
                } else if (sex.equals("女")) {
                    userParams.put("sex", "1");
                }
            }
            if (json.has("nickname")) {
                userParams.put("nickName", json.optString("nickname"));
            }
            host.submitThirdPartyBind(host.requestParams);
        } else {
            host.dismissProgress();
        }
    }

    @Override
    public void onCancel() {
        host.dismissProgress();
    }

}
