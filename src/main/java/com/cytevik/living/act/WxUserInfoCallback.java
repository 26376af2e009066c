/*
 * Second step of WeChat login. It reads the profile returned for the token from WxAuthCallback and
 * rebuilds the activity's shared params from the openid, access token, regType 5 and profile data.
 * It then calls registerThirdParty, leaving loading shown. An error message in the profile, or a
 * failed request, hides the loading left by the auth step and shows a toast.
 */
package com.cytevik.living.act;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.entity.wx.AuthRes;
import com.cytevik.living.entity.wx.WXUserInfo;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ToastUtils;

class WxUserInfoCallback extends ResponseCallback<String> {
    final WxAuthCallback parent;
    private final AuthRes authRes;

    WxUserInfoCallback(WxAuthCallback parent, AuthRes authRes) {
        this.parent = parent;
        this.authRes = authRes;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        WXUserInfo user = JSON.parseObject(response.result, WXUserInfo.class);
        if (!TextUtils.isEmpty(user.getErrmsg())) {
            parent.activity.hideLoading();
            ToastUtils.showToast(parent.activity, user.getErrmsg());
            return;
        }

        // Replaced rather than updated, so params from an earlier QQ or WeChat attempt do not
        // carry into this request.
        parent.activity.params = new RequestParams();
        parent.activity.params.put("openId", authRes.getOpenid());
        parent.activity.params.put("accessToken", authRes.getAccess_token());
        parent.activity.params.put("regType", "5");// 5表示微信用户
        if (!TextUtils.isEmpty(user.getSex())) {
            String sex = user.getSex();
            // Sex codes map "1" to "0" and "2" to "1", the same codes the QQ flow sends; any other
            // value leaves sex unset.
            if (sex.equals("1")) {
                parent.activity.params.put("sex", "0");
            } else if (sex.equals("2")) {
                parent.activity.params.put("sex", "1");
            }
        }
        if (!TextUtils.isEmpty(user.getNickname())) {
            parent.activity.params.put("nickName", user.getNickname());
        }
        if (!TextUtils.isEmpty(user.getHeadimgurl())) {
            String imgProfile = user.getHeadimgurl();
            // Replaces the last character of the URL with "132". Example: a URL ending ".../0"
            // becomes ".../132", and a one-character URL becomes just "132".
            String lastStr = imgProfile.substring(0, imgProfile.length() - 1) + "132";
            parent.activity.params.put("imgProfile", lastStr);// 微信头像图片路径
        }

        // 向自己服务器发出登录注册请求
        parent.activity.registerThirdParty(parent.activity.params);
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        parent.activity.hideLoading();
        ToastUtils.showToastById(parent.activity, R.string.send_request_fail);
    }
}
