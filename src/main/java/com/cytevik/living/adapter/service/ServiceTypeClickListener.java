/*
 * Decides where a tap on a service type leads. A logged-out user goes to the login screen with
 * isFromDredge set. A logged-in user with no default room gets a toast and is sent to city
 * selection. Otherwise, the reservation screen opens with the room id and the type's id and name.
 */
package com.cytevik.living.adapter.service;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.act.ChoseCity;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.dredge.DredgeReserveActvity;
import com.cytevik.living.entity.RoomInfo;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.service.ServiceType;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.ToastUtils;

class ServiceTypeClickListener implements View.OnClickListener {
    private final ServiceType serviceType;
    final ServiceTypeAdapter parent;

    ServiceTypeClickListener(ServiceTypeAdapter serviceTypeAdapter, ServiceType item) {
        this.parent = serviceTypeAdapter;
        this.serviceType = item;
    }

    @Override
    public void onClick(View v) {
        if (AppPrefs.isLogin(parent.context)) {
            String groupbuildingId = null;
            // User info is stored as JSON and parsed on every tap. If parsing gives null, rom
            // stays null, which takes the same path as a missing default room.
            UserData uData = JSON.parseObject(AppPrefs.getUserInfo(parent.context), UserData.class);
            RoomInfo rom = null;
            if (uData != null) {
                rom = uData.getDefaultRoomInfo();
                if (rom != null) {
                    groupbuildingId = rom.getId();
                }
            }
            if (rom == null) {
                ToastUtils.showToast(parent.context, "请先添加门牌");
                Intent intent = new Intent(parent.context, ChoseCity.class);
                intent.putExtra("FROM", 0);
                parent.context.startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.setClass(parent.context, DredgeReserveActvity.class);
                // groupbuildingId is the id of the same non-null default room that chose this
                // branch.
                intent.putExtra("groupbuildingId",groupbuildingId);
                intent.putExtra("id", serviceType.getId());
                intent.putExtra("name", serviceType.getName());
                parent.context.startActivity(intent);
            }

        } else {
            Intent intent = new Intent(parent.context, LoginNewAct.class);
            intent.putExtra("isFromDredge", true);
            parent.context.startActivity(intent);
        }
    }
}
