/*
 * Applies the sign-in status response to IndexAct. It parses the JSON envelope and clears the
 * login state on status 0003. When data is present, it writes the sign points, current total and
 * day count into the activity, updates the panels, label and badge, posts an IntegralValEvent, and
 * stores the new point balance in the cached user info. Without data the right panel is shown in
 * place of the left one.
 */
package com.cytevik.living.act.integral;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.event.integral.IntegralValEvent;
import com.cytevik.living.entity.json.JsonData;
import com.cytevik.living.event.EventBus;

/**
 * 获取签到状态的回调
 */
class SignStatusCallback extends ResponseCallback<String> {

    final IndexAct activity;

    SignStatusCallback(IndexAct activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        String result = response.result;
        // Hidden before any check, so it ends up hidden on every path through this method,
        // including the error toasts.
        activity.bottomView.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(result)) {
            JsonData jd = null;
            try {
                jd = JSON.parseObject(result, JsonData.class);
            } catch (Exception e) {
                ToastUtils.showToastById(activity, R.string.toast_system_error);
                return;
            }
            String code = jd.getStatus();
            String data = null;

            // Only 0000 yields data; 0003 and every other status fall through to the no-data
            // branch below, which shows the right panel.
            if (code.equals("0000")) {
                data = jd.getDataValue();
            } else if (code.equals("0003")) {
                AppPrefs.saveLoginState(activity, false, "");
            } else {
                ToastUtils.showToast(activity, jd.getMessage());
            }

            if (data != null) {
                activity.leftPanel.setVisibility(View.VISIBLE);
                activity.rightPanel.setVisibility(View.GONE);

                JSONObject json = JSON.parseObject(data);
                // fastjson's getIntValue, getLongValue and getBooleanValue return 0 or false for
                // absent keys, so a missing field reads as zero or as not signed.
                activity.pointValue = json.getIntValue("signPoint");
                activity.pointTotal = json.getLongValue("ext_currPoint");
                activity.enabledCount = json.getIntValue("dayCount");
                boolean isSign = json.getBooleanValue("isSignToday");

                // When signed today, the registration screen opens with no transition and one
                // fewer day is disabled: a dayCount of 3 disables 2 days. Otherwise 3 are disabled
                // and the total is written to pointsValue.
                if (isSign) {
                    Intent intent = new Intent(activity, IntegralRegistrationAct.class);
                    intent.putExtra("signPoint", activity.pointValue);
                    activity.startActivityForResult(intent, 1111);
                    activity.overridePendingTransition(0, 0);
                    activity.disableDays(activity.enabledCount - 1);
                } else {
                    activity.pointsValue.setText(activity.pointTotal + "");
                    activity.disableDays(activity.enabledCount);
                }

                activity.pointsLabel.setText(activity.getString(R.string.points_txt, activity.enabledCount, activity.pointValue));
                EventBus.getDefault().post(new IntegralValEvent(activity.pointTotal));

                // Keeps the stored user record in step with the new balance by reading it, setting
                // leftPoint and writing it back.
                UserData userData = JSON.parseObject(AppPrefs.getUserInfo(activity), UserData.class);
                userData.setLeftPoint(activity.pointTotal);
                AppPrefs.setUserInfo(activity, JSON.toJSONString(userData));

                if (AppPrefs.isBvIntegralIndex(activity)) {
                    activity.badgeImage.setVisibility(View.VISIBLE);
                } else {
                    activity.badgeImage.setVisibility(View.GONE);
                }
            } else {
                activity.leftPanel.setVisibility(View.GONE);
                activity.rightPanel.setVisibility(View.VISIBLE);
                activity.badgeImage.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.showToastById(activity, R.string.toast_system_error);
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        ToastUtils.showToastById(activity, R.string.toast_system_error);
    }
}
