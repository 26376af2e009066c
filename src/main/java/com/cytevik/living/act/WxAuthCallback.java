/*
 * First step of WeChat login: it parses the auth response and, when that carries no error message,
 * fetches the WeChat user profile with its access token and openid. Loading stays shown across
 * both requests. It is hidden here only on an error message or a failed request; after that,
 * WxUserInfoCallback takes over.
 */
package com.cytevik.living.act;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.entity.wx.AuthRes;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.ToastUtils;

class WxAuthCallback extends ResponseCallback<String> {
    final LoginNewAct activity;

    WxAuthCallback(LoginNewAct activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showLoading();
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        AuthRes res = JSON.parseObject(response.result, AuthRes.class);
        // A non-empty errmsg marks an error response; only an empty or absent one lets the token
        // fields be used.
        if (!TextUtils.isEmpty(res.getErrmsg())) {
            activity.hideLoading();
            ToastUtils.showToast(activity, res.getErrmsg());
            return;
        }
        String url = String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s", res.getAccess_token(), res.getOpenid());
        // Passing this and res lets the next callback reach the activity and reuse the openid and
        // access token.
        HttpManager.getDefault().get(HttpMethod.GET, url, new WxUserInfoCallback(this, res));
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        activity.hideLoading();
        ToastUtils.showToastById(activity, R.string.send_request_fail);
    }

}
