/*
 * Loads the building list for GroupBuildingDetail and picks the input path. When buildings come
 * back, the unit container shows and a selection dialog opens. When the list is empty, the room
 * layout shows and the building edit field gets focus and the keyboard for manual entry. Failure
 * reveals the bottom view and bottom layout with an error toast.
 */
package com.cytevik.living.act;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.entity.addresses.Building;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class GroupBuildingDetailBuildingCallback extends ResponseCallback<String> {
    final GroupBuildingDetail activity;

    GroupBuildingDetailBuildingCallback(GroupBuildingDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        // Hidden before parsing, so a null parse leaves it hidden and changes nothing else.
        activity.bottomView.setVisibility(View.GONE);
        ListData listData = ResultParser.parseList(response, activity, Building.class);
        if (listData != null) {
            // The list is stored on the activity before either branch runs.
            activity.buildingList = listData.getList();
            if (!activity.buildingList.isEmpty()) {
                activity.unitContainer.setVisibility(View.VISIBLE);
                activity.roomLayout.setVisibility(View.GONE);
                activity.showBuildingDialog();
            } else {
                activity.unitContainer.setVisibility(View.GONE);
                activity.roomLayout.setVisibility(View.VISIBLE);
                // Both focusable flags are set before requestFocus, because a view that is not
                // focusable cannot take focus.
                activity.buildingEdit.setFocusable(true);
                activity.buildingEdit.setFocusableInTouchMode(true);
                activity.buildingEdit.requestFocus();
                AppUtils.showKeyboard(activity);
            }
        }
    }

    @Override
    public void onFailure(RequestError error, String message) {
        activity.bottomView.setVisibility(View.VISIBLE);
        activity.bottomLayout.setVisibility(View.VISIBLE);
        ToastUtils.showToastById(activity, R.string.toast_error);
    }
}
