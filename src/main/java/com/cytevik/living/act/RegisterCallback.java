/*
 * Completes registration for RegisterAct, with a progress dialog shown from onStart. A parsed
 * user-info result is stored, the login state is saved, a toast is shown, and RESULT_OK is set
 * before the activity finishes. Depending on the isFirstRegist flag and the activity's fromDredge
 * field, it opens ChoseCity with from 1, from 0, or both. Failures only dismiss the progress.
 */
package com.cytevik.living.act;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class RegisterCallback extends ResponseCallback<String> {

    final RegisterAct activity;

    RegisterCallback(RegisterAct activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showProgress();
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        activity.dismissProgress();
        // A null result from parseResult skips everything below, and the activity stays open.
        String userInfo = ResultParser.parseResult(response, activity);
        if (userInfo != null) {
            // The same raw result string is stored as the user info and again with the logged-in
            // state.
            AppPrefs.setUserInfo(activity, userInfo);
            activity.setResult(Activity.RESULT_OK);
            ToastUtils.showToast(activity, "注册成功");
            AppPrefs.saveLoginState(activity, true, userInfo);
            JSONObject json = JSON.parseObject(userInfo);
            boolean isFirst = json.getBooleanValue("isFirstRegist");
            // The two checks are independent. A first registration with fromDredge set starts two
            // ChoseCity activities, first with from 1 and then with from 0.
            if (isFirst) {
                Intent intent = new Intent(activity, ChoseCity.class);
                intent.putExtra("from", 1);
                activity.startActivity(intent);
            }
            if (activity.fromDredge) {
                Intent intent = new Intent(activity, ChoseCity.class);
                intent.putExtra("from", 0);
                activity.startActivity(intent);
            }
            activity.finish();
        }
    }

    @Override
    public void onFailure(RequestError error, String content) {
        activity.dismissProgress();
    }
}
