/*
 * Handles the confirm button of a dialog shown by MyRedPackAct. It closes the dialog and then
 * opens CheckDoorplateAct for the user's default room.
 */
package com.cytevik.living.act;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.act.property.CheckDoorplateAct;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.widget.ConfirmDialog;

class CheckDoorplateClickListener implements View.OnClickListener {
    final MyRedPackAct activity;
    private final ConfirmDialog dialog;

    CheckDoorplateClickListener(MyRedPackAct activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        String userInfo = AppPrefs.getUserInfo(activity);
        // The room id comes from the user info JSON kept in AppPrefs, parsed into UserData, and is
        // passed to the new screen under the "roomId" extra.
        UserData data = JSON.parseObject(userInfo, UserData.class);
        String roomId = data.getDefaultRoomId();
        Intent intent = new Intent(activity, CheckDoorplateAct.class);
        intent.putExtra("roomId", roomId);
        activity.startActivity(intent);
    }
}
