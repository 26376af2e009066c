/*
 * Saves room details entered by hand for a community without a contract, for GroupBuildingDetail.
 * onStart shows progress. On success it hides progress, logs the manual path and passes a non-null
 * parsed result to saveRoomInfo. On failure it hides progress and shows an error toast.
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
 * 小区详情，手动录入未签约小区，录入房间信息 Callback
 */
class GroupBuildingDetailManualCallback extends ResponseCallback<String> {
    final GroupBuildingDetail activity;

    GroupBuildingDetailManualCallback(GroupBuildingDetail activity) {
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

        // This log text tells the manual path apart from the selection-panel callback, which logs
        // its own text.
        Logger.log("手动录入未签约小区");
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
