/*
 * Opens the AddGroupBuilding screen for result, copying city, code, modify and roomId from the
 * owning GroupBuildingAdapter into extras. Those values come from setFilterParams, so until it is
 * called they travel as null, 0 or false.
 */
package com.cytevik.living.adapter;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.AddGroupBuilding;
import com.cytevik.living.util.AppUtils;

class AddGroupBuildingClickListener implements View.OnClickListener {
    final GroupBuildingAdapter adapter;

    AddGroupBuildingClickListener(GroupBuildingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("city", adapter.city);
        intent.putExtra("code", adapter.code);
        intent.putExtra("modify", adapter.modify);
        intent.putExtra("roomId", adapter.roomId);
        intent.setClass(adapter.activity, AddGroupBuilding.class);
        AppUtils.hideKeyboard(adapter.activity);
        // Request code 1 is also used by GroupBuildingClickListener.
        adapter.activity.startActivityForResult(intent, 1);
    }
}
