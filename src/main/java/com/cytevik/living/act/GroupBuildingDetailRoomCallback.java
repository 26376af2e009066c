/*
 * Loads the rooms of the chosen unit for GroupBuildingDetail and opens the room selection dialog
 * when any come back. A failure shows only an error toast.
 */
package com.cytevik.living.act;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.entity.RoomInfo;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

/**
 * 小区详情，录入房间信息 - 单元层 Callback
 */
class GroupBuildingDetailRoomCallback extends ResponseCallback<String> {
    final GroupBuildingDetail activity;

    GroupBuildingDetailRoomCallback(GroupBuildingDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        // The bottom view is hidden on every success, even when parsing yields null.
        activity.bottomView.setVisibility(View.GONE);
        ListData listData = ResultParser.parseList(response, activity, RoomInfo.class);
        if (listData != null) {
            activity.roomList = listData.getList();
            // An empty list is still stored but opens no dialog, so the screen stays as it was.
            if (!activity.roomList.isEmpty()) {
                activity.showRoomDialog();
            }
        }
    }

    @Override
    public void onFailure(RequestError error, String message) {
        ToastUtils.showToastById(activity, R.string.toast_error);
    }
}
