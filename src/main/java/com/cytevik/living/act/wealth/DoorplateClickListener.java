/*
 * Click handler that dismisses its dialog, reads the default room id from the user info saved in
 * AppPrefs, and opens CheckDoorplateAct with that id under the roomId extra.
 */
package com.cytevik.living.act.wealth;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.act.property.CheckDoorplateAct;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.widget.ConfirmDialog;

class DoorplateClickListener implements View.OnClickListener {

    final RedpackAct act;
    private final ConfirmDialog dialog;

    DoorplateClickListener(RedpackAct act, ConfirmDialog dialog) {
        this.act = act;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        // The saved user JSON is parsed into UserData again on each click, so the latest stored
        // profile is used.
        String roomId = JSON.parseObject(AppPrefs.getUserInfo(act), UserData.class)
                .getDefaultRoomId();

        Intent i = new Intent(act, CheckDoorplateAct.class);
        i.putExtra("roomId", roomId);
        act.startActivity(i);
    }
}
