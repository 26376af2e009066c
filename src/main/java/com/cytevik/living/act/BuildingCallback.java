/*
 * Receives the building list for AddGroupBuilding. A non-empty list switches to picker mode: the
 * building, unit and room labels return to their prompts, the selected building and room ids are
 * cleared, and the building picker opens. An empty list switches to manual entry, with the
 * building, unit and room fields emptied. Failures only show the network-error toast.
 */
package com.cytevik.living.act;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.entity.addresses.Building;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class BuildingCallback extends ResponseCallback<String> {

    final AddGroupBuilding activity;

    BuildingCallback(AddGroupBuilding activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        activity.loadingView.setVisibility(View.GONE);
        ListData<Building> listInfo = ResultParser.parseList(response, activity, Building.class);
        if (listInfo != null) {
            // The list is stored on the activity, where showBuildingPicker and later picks read
            // it.
            activity.buildings = listInfo.getList();
            if (!activity.buildings.isEmpty()) {
                activity.manualLayout.setVisibility(View.GONE);
                activity.unitLayout.setVisibility(View.VISIBLE);
                activity.buildingText.setTextColor(activity.getResources().getColor(R.color.common_black));
                activity.buildingText.setText("请选择楼栋号");
                // Clearing the ids together with the labels means no earlier selection survives a
                // reload of the building list.
                activity.selectedBuildingId = null;
                activity.unitText.setTextColor(activity.getResources().getColor(R.color.common_black));
                activity.unitText.setText("请选择单元号");
                activity.roomText.setTextColor(activity.getResources().getColor(R.color.common_black));
                activity.roomText.setText("请选择房间号");
                activity.selectedRoomId = null;
                activity.showBuildingPicker();
            } else {
                // The suggestion list is hidden as well, leaving only the manual entry fields and
                // the building suffix label.
                activity.suggestLayout.setVisibility(View.GONE);
                activity.manualLayout.setVisibility(View.VISIBLE);
                activity.unitLayout.setVisibility(View.GONE);
                activity.buildingEdit.setText("");
                activity.unitEdit.setText("");
                activity.roomEdit.setText("");
                activity.buildingSuffixText.setText("栋");
            }
        }
    }

    @Override
    public void onFailure(RequestError error, String content) {
        ToastUtils.showToastById(activity, R.string.toast_net_error);
    }
}
