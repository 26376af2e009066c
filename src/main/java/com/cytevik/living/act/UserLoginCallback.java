/*
 * Handles the account login response. It hides loading on both outcomes and, for a non-empty
 * parsed result, saves user info and login state before reading the first-registration flag. A
 * first registration opens ChoseCity with "FROM" set to 0 and finishes; otherwise the screen just
 * finishes. It never shows loading itself and shows no toast.
 */
package com.cytevik.living.act;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ResultParser;

class UserLoginCallback extends ResponseCallback<String> {
final LoginNewAct activity;

    UserLoginCallback(LoginNewAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        activity.hideLoading();
        Logger.log("--dismiss--");
        String result = ResultParser.parseResult(response, activity);
        // isEmpty covers both null and "", so an empty result neither saves anything nor closes
        // the screen.
        if (!TextUtils.isEmpty(result)) {
            // 保存用户信息和登录状态
            AppPrefs.setUserInfo(activity, result);
            // Saved before parsing, so the login state is stored on both the first-registration
            // and the plain login path.
            AppPrefs.saveLoginState(activity, true, result);
            // 判断是否首次注册
            UserData userData = JSON.parseObject(result, UserData.class);
            boolean firstRegist = userData.getIsFirstRegist();
            // 设置门牌跳转
            if (firstRegist) {
                Logger.log("设置门牌");
                // 跳转选择门牌
                Intent intent = new Intent(activity, ChoseCity.class);
                intent.putExtra("FROM", 0);
                activity.startActivity(intent);
                activity.finish();
            } else {
                Logger.log("登录");
                activity.finish();
            }
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        activity.hideLoading();
        Logger.log("--dismiss--");
    }

}
