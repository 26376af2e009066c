/*
 * Second step of WeChat binding. When the profile reply has no error message, it builds fresh
 * request parameters on the settings screen from the auth ids and token, plus any sex, nickname
 * and avatar. It then submits the third-party bind. Otherwise it shows a toast, and this callback
 * closes the progress dialog only on that error path or on request failure.
 */
package com.cytevik.living.act.main;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.entity.wx.AuthRes;
import com.cytevik.living.entity.wx.WXUserInfo;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ToastUtils;

class WxUserInfoCallback extends ResponseCallback<String> {

    private final WxAuthCallback host;
    private final AuthRes authRes;

    WxUserInfoCallback(WxAuthCallback host, AuthRes authRes) {
        this.host = host;
        this.authRes = authRes;
    }

    @Override
    public void onSuccess(HttpResponse2<String> result) {
        WXUserInfo userInfo = JSON.parseObject(result.result, WXUserInfo.class);
        if (TextUtils.isEmpty(userInfo.getErrmsg())) {
            // A new RequestParams replaces any left on the host from an earlier QQ or WeChat
            // attempt.
            host.host.requestParams = new RequestParams();
            host.host.requestParams.put("openId", authRes.getOpenid());
            host.host.requestParams.put("unionId", authRes.getUnionid());
            host.host.requestParams.put("accessToken", authRes.getAccess_token());
            host.host.requestParams.put("regType", "5");// 5 为微信登录

            // 性别用户 1表示男，2表示女
            if (!TextUtils.isEmpty(userInfo.getSex())) {
                // WeChat's 1 becomes "0" and 2 becomes "1"; any other value adds no sex field.
                String sex = userInfo.getSex();
                if (sex.equals("1")) {
                    host.host.requestParams.put("sex", "0");
                } else if (sex.equals("2")) {
                    host.host.requestParams.put("sex", "1");
                }
            }

            if (!TextUtils.isEmpty(userInfo.getNickname())) {
                host.host.requestParams.put("nickName", userInfo.getNickname());
            }
            if (!TextUtils.isEmpty(userInfo.getHeadimgurl())) {
                String headImg = userInfo.getHeadimgurl();
                // E.g. an avatar URL ending in /0 ends in /132 afterwards; only the last character
                // is replaced, whatever it is.
                headImg = headImg.substring(0, headImg.length() - 1) + "132";// 去掉最后一个字符，结尾改为132
                host.host.requestParams.put("imgProfile", headImg);
            }
            host.host.submitThirdPartyBind(host.host.requestParams);
        } else {
            host.host.dismissProgress();
            ToastUtils.showToast(host.host, userInfo.getErrmsg());
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        host.host.dismissProgress();
        ToastUtils.showToastById(host.host, R.string.network_error);
    }

}
