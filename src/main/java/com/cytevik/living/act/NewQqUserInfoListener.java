/*
 * Receives the QQ user profile after login and adds it to the login params given at construction.
 * It then asks the activity to register or log in with the third-party account. Loading stays
 * shown on that path, while cancel, error or a non-zero ret hides it.
 */
package com.cytevik.living.act;

import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.Logger;

import org.json.JSONObject;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class NewQqUserInfoListener implements IUiListener {
    final LoginNewAct activity;
    private final RequestParams loginParams;

    NewQqUserInfoListener(LoginNewAct activity, RequestParams loginParams) {
        this.activity = activity;
        this.loginParams = loginParams;
    }

    @Override
    public void onError(UiError error) {
        activity.hideLoading();
    }

    @Override
    public void onComplete(Object result) {
        JSONObject response = (JSONObject) result;
        Logger.log("QQ登录结果：" + response.toString());
        if (response.optInt("ret", -1) == 0) {
            // Each profile field is added only when its key is present, so a missing key leaves
            // that field out of the request.
            if (response.has("figureurl_qq_2")) {
                loginParams.put("imgProfile", response.optString("figureurl_qq_2"));// QQ头像图片路径
            }
            if (response.has("gender")) {
                String sex = response.optString("gender");

                // Gender text maps 男 to "0" and 女 to "1", the same codes the WeChat flow sends;
                // any other text leaves sex unset. Example: "女" puts sex="1".
                if (sex.equals("男")) {
                    loginParams.put("sex", "0");
                } else if (sex.equals("女")) {
                    loginParams.put("sex", "1");
                }
            }
            if (response.has("nickname")) {
                loginParams.put("nickName", response.optString("nickname"));
            }

            // 向自己服务器发出登录注册请求
            activity.registerThirdParty(loginParams);
        } else {
            activity.hideLoading();
        }
    }

    @Override
    public void onCancel() {
        activity.hideLoading();
    }
}
