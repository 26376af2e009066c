/*
 * Opens GroupBuildingDetail for result with the sign status, name and id of the building at the
 * bound position, plus the modify and roomId values held by the adapter.
 */
package com.cytevik.living.adapter;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.GroupBuildingDetail;
import com.cytevik.living.entity.addresses.GroupBuilding;
import com.cytevik.living.util.AppUtils;

class GroupBuildingClickListener implements View.OnClickListener {
    final GroupBuildingAdapter adapter;
    private final int position;

    GroupBuildingClickListener(GroupBuildingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // The building is fetched when the row is clicked, not when it is bound, using the
        // position captured at bind time.
        GroupBuilding groupBuilding = adapter.getItems().get(position);
        intent.setClass(adapter.activity, GroupBuildingDetail.class);
        intent.putExtra("status", groupBuilding.getSignStatus());
        intent.putExtra("address", groupBuilding.getName());
        intent.putExtra("id", groupBuilding.getId());
        intent.putExtra("modify", adapter.modify);
        intent.putExtra("roomId", adapter.roomId);
        AppUtils.hideKeyboard(adapter.activity);
        // Request code 1 matches the add-building launch.
        adapter.activity.startActivityForResult(intent, 1);
    }
}
