/*
 * Refreshes the stored balance after a balance request. onSuccess unwraps the response through
 * ResultParser, then patches the cached user record in AppPrefs. Failures are ignored, so the
 * previously stored balance remains.
 */
package com.cytevik.living.act.main;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.ResultParser;

class IndexBalanceCallback extends ResponseCallback<String> {
    final IndexNewAct activity;

    IndexBalanceCallback(IndexNewAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        String data = ResultParser.parseResult(response, activity);
        if (data != null) {
            JSONObject object = JSON.parseObject(data);
            // Read-modify-write of the whole stored user JSON: only hbBalance changes, and every
            // other field is written back as it was read.
            UserData userData = JSON.parseObject(AppPrefs.getUserInfo(activity), UserData.class);
            userData.setHbBalance(object.getDouble("balance"));
            AppPrefs.setUserInfo(activity, JSON.toJSONString(userData));
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
    }
}
