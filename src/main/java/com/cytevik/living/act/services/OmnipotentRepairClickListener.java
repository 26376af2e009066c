/*
 * Decides where a tap on the OmnipotentRepairAct button leads, based on the login flag and the
 * stored user's default room. A logged-out user is sent to LoginNewAct with isFromDredge set. A
 * logged-in user without a default room gets a toast and ChoseCity with FROM 0. Otherwise the
 * reservation list opens with the room's id as groupbuildingId.
 */
package com.cytevik.living.act.services;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.act.ChoseCity;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.dredge.MyDredgeReserveListActvity;
import com.cytevik.living.entity.RoomInfo;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.ToastUtils;

/**
 * Click listener that opens the dredge reservation list, asking for login or a room first.
 */
class OmnipotentRepairClickListener implements View.OnClickListener {

    final OmnipotentRepairAct act;

    OmnipotentRepairClickListener(OmnipotentRepairAct act) {
        this.act = act;
    }

    @Override
    public void onClick(View v) {
        if (AppPrefs.isLogin(act)) {
            // User info is parsed from its JSON in AppPrefs on every click. If parsing yields
            // null, roomInfo stays null and the add-room path is taken.
            UserData userData = JSON.parseObject(AppPrefs.getUserInfo(act), UserData.class);
            RoomInfo roomInfo = null;
            String gbid = null;
            if (userData != null) {
                roomInfo = userData.getDefaultRoomInfo();
                gbid = roomInfo != null ? roomInfo.getId() : null;
            }
            if (roomInfo == null) {
                ToastUtils.showToast(act, "请先添加门牌");
                Intent intent = new Intent(act, ChoseCity.class);
                intent.putExtra("FROM", 0);
                act.startActivity(intent);
            } else {
                Intent intent = new Intent(act, MyDredgeReserveListActvity.class);
                intent.putExtra("groupbuildingId", gbid);
                act.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(act, LoginNewAct.class);
            intent.putExtra("isFromDredge", true);
            act.startActivity(intent);
        }
    }
}
