/*
 * Stores the room returned by the server as the default room in the cached user info, then closes
 * AddGroupBuilding with RESULT_OK. A progress dialog shows from onStart until onSuccess or
 * onFailure dismisses it. A failure only toasts and keeps the activity open.
 */
package com.cytevik.living.act;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.entity.RoomInfo;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class DefaultRoomSaveCallback extends ResponseCallback<String> {

    final AddGroupBuilding activity;

    DefaultRoomSaveCallback(AddGroupBuilding activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showProgress();
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        // Progress is dismissed first, so it also goes away when parseResult yields null and the
        // activity stays open.
        activity.dismissProgress();
        String roomInfo = ResultParser.parseResult(response, activity);
        if (roomInfo != null) {
            // The stored user info is parsed, updated with both the room object and its id, and
            // then written back whole, so the cached JSON remains a full UserData.
            UserData data = JSON.parseObject(AppPrefs.getUserInfo(activity), UserData.class);
            RoomInfo defaultRoom = JSON.parseObject(roomInfo, RoomInfo.class);
            data.setDefaultRoomInfo(defaultRoom);
            data.setDefaultRoomId(defaultRoom.getId());
            AppPrefs.setUserInfo(activity, JSON.toJSONString(data));
            // The result is set before finish, so the calling screen receives RESULT_OK.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onFailure(RequestError error, String content) {
        activity.dismissProgress();
        ToastUtils.showToastById(activity, R.string.toast_net_error);
    }
}
