/*
 * Handles the resident-update response for IndividualAct. A loading indicator shows when the
 * request starts, and both success and failure dismiss it. The returned Residents replaces the
 * activity's resident when the user ids match, which rebinds the view and posts
 * EventFamilyDataChanged. The user info cached in AppPrefs is then rewritten with the returned
 * role, and UserInfoChangeEvent is posted, when the role test passes.
 */
package com.cytevik.living.act.kitchen;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.entity.Residents;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.event.EventFamilyDataChanged;
import com.cytevik.living.entity.event.UserInfoChangeEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class ResidentsUpdateCallback extends ResponseCallback<String> {

    ResidentsUpdateCallback(IndividualAct activity) {

        this.activity = activity;
    }

    final IndividualAct activity;

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        activity.dismissLoading();
        String result = ResultParser.parseResult(response, activity);
        if (!TextUtils.isEmpty(result)) {
            Residents resident = JSON.parseObject(result, Residents.class);
            // Only the resident currently shown is replaced; an update for another user id leaves
            // the screen unchanged.
            if (activity.resident.getUserId().equals(resident.getUserId())) {// current
                // selected
                // user
                activity.resident = resident;
                activity.bindUserInfo();
                EventBus.getDefault().post(new EventFamilyDataChanged());
            }
            // The stored user info is parsed fresh from AppPrefs on each success, then written
            // back as JSON when its role is updated.
            UserData userData = JSON.parseObject(AppPrefs.getUserInfo(activity), UserData.class);
            if ((userData.getRole() != null && resident.getRole() != null && userData.getRole().equals(resident.getRole())) || userData.getRole() != resident.getRole()) {
                userData.setRole(resident.getRole());
                AppPrefs.setUserInfo(activity, JSON.toJSONString(userData));
                EventBus.getDefault().post(new UserInfoChangeEvent());
            }
        }
    }

    @Override
    public void onFailure(RequestError error, String errorString) {
        activity.dismissLoading();
        ToastUtils.showToastById(activity, 2131492989);
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showLoading();
    }
}
