/*
 * Submits room details for GroupBuildingDetail under a progress indicator. On a non-null parsed
 * result it hands the returned room info to saveRoomInfo. Progress is hidden on both outcomes, and
 * a failure also shows an error toast.
 */
package com.cytevik.living.act;

import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

/**
 * 小区详情，录入房间信息 Callback
 * 
 */
class GroupBuildingDetailCallback extends ResponseCallback<String> {
    final GroupBuildingDetail activity;

    GroupBuildingDetailCallback(GroupBuildingDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // super.onStart runs before the progress is shown, keeping the base class's start
        // handling.
        super.onStart();
        activity.showProgress();
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        activity.hideProgress();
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
