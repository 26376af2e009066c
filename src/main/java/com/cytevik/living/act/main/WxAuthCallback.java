/*
 * First step of WeChat binding on the settings screen: it shows progress at start and reads the
 * auth reply. With no error message it requests the WeChat user profile using the reply's access
 * token and open id. It then chains to WxUserInfoCallback, passing this callback and the auth
 * data. An error message or a request failure closes the progress dialog and shows a toast.
 */
package com.cytevik.living.act.main;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.entity.wx.AuthRes;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.ToastUtils;

class WxAuthCallback extends ResponseCallback<String> {

    /**
     * Package-visible so WxUserInfoCallback can reach the settings screen through it.
     */
    final SettingAct host;

    WxAuthCallback(SettingAct host) {
        this.host = host;
    }

    @Override
    public void onStart() {
        super.onStart();
        host.showProgress();
    }

    @Override
    public void onSuccess(HttpResponse2<String> result) {

        // 解析Auth结果，再用其中的accessToken和openID获取用户信息
        AuthRes res = JSON.parseObject(result.result, AuthRes.class);
        if (TextUtils.isEmpty(res.getErrmsg())) {
            // 请求用户信息
            String url = String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s",
                    res.getAccess_token(), res.getOpenid());
            HttpManager.getDefault().get(HttpMethod.GET, url,
                    new WxUserInfoCallback(this, res));
        } else {
            host.dismissProgress();
            ToastUtils.showToast(host, res.getErrmsg());
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        host.dismissProgress();
        ToastUtils.showToastById(host, R.string.network_error);
    }

}
