/*
 * Saves room details chosen from the selection panel for a contracted community in
 * GroupBuildingDetail. Progress shows in onStart and is hidden on both outcomes. A non-null parsed
 * result goes to saveRoomInfo, and a failure shows an error toast.
 */
package com.cytevik.living.act;

import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

/**
 * 小区详情，选择面板录入，录入房间信息 Callback
 */
class GroupBuildingDetailSelectCallback extends ResponseCallback<String> {
    final GroupBuildingDetail activity;

    GroupBuildingDetailSelectCallback(GroupBuildingDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showProgress();
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        activity.hideProgress();
        // Logged before parsing, so the line appears even when the result turns out to be null.
        Logger.log("签约小区选择录入");
        String roomInfo = ResultParser.parseResult(response, activity);
        if (roomInfo != null) {
            activity.saveRoomInfo(roomInfo);
        }
    }

    @Override
    public void onFailure(RequestError error, String message) {
        activity.hideProgress();
        ToastUtils.showToastById(activity, R.string.toast_error);
    }
}
