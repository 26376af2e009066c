/*
 * Receives the room list for AddGroupBuilding. On success it hides the loading view, stores the
 * list on the activity and opens the room picker only when rooms exist. On failure it hides the
 * loading view and toasts.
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

class RoomCallback extends ResponseCallback<String> {

    final AddGroupBuilding activity;

    RoomCallback(AddGroupBuilding activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        activity.loadingView.setVisibility(View.GONE);
        ListData<RoomInfo> listInfo = ResultParser.parseList(response, activity, RoomInfo.class);
        if (listInfo != null) {
            activity.rooms = listInfo.getList();
            // An empty list is still stored on the activity, but no picker appears.
            if (!activity.rooms.isEmpty()) {
                activity.showRoomPicker();
            }
        }
    }

    @Override
    public void onFailure(RequestError error, String content) {
        // The loading view is hidden here rather than turned into an error screen.
        activity.loadingView.setVisibility(View.GONE);
        ToastUtils.showToastById(activity, R.string.toast_net_error);
    }
}
