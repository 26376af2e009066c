/*
 * Handles the user info reply for MyInfoAct. It shows the data, merges it with the copy in
 * AppPrefs, saves it back and announces the change. Loading is shown in onStart and hidden on both
 * outcomes.
 */
package com.cytevik.living.act;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.event.UserInfoChangeEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class UserInfoCallback extends ResponseCallback<String> {
    final MyInfoAct activity;

    UserInfoCallback(MyInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(RequestError error, String responseString) {
        activity.hideLoading();
        ToastUtils.showToastById(activity, R.string.exception_server);
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showLoading();
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        activity.hideLoading();
        String responseString = ResultParser.parseResult(response, activity);
        if (!TextUtils.isEmpty(responseString)) {
            activity.showUserInfo(responseString);

            // The server copy replaces the stored one, except that leftPoint and hbBalance are
            // carried over from the stored user info.
            UserData data = JSON.parseObject(responseString, UserData.class);
            UserData dataInPrefs = JSON.parseObject(AppPrefs.getUserInfo(activity), UserData.class);
            data.setLeftPoint(dataInPrefs.getLeftPoint());
            data.setHbBalance(dataInPrefs.getHbBalance());
            if (data.getDefaultRoomInfo() != null) {
                // The room number is logged only when room info exists.
                Logger.log("DevLog | RoomNum = " + data.getDefaultRoomInfo().getRoomNum());
            }
            // The merged data is saved before the event is posted, so listeners that read AppPrefs
            // see the new values.
            AppPrefs.setUserInfo(activity, JSON.toJSONString(data));
            EventBus.getDefault().post(new UserInfoChangeEvent());
        }
    }
}
