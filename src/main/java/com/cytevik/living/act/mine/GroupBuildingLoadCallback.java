/*
 * Fills MyGroupBuildingAct's household page from the group building response. On success it parses
 * the payload into GroupBuildingInfo and shows the owner name, address and property phone. It then
 * styles the doorplate area by the default room's verification status, brings the cached user
 * profile into step, and may open BecomeAdminAct once per room. The callback reads and writes the
 * activity's views and its roomInfo and isInviter fields directly, so those views must be bound
 * before a response arrives. On failure the title bar and bottom layout, which form the retry
 * area, are shown again.
 */
package com.cytevik.living.act.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.act.card.BecomeAdminAct;
import com.cytevik.living.entity.GroupBuildingInfo;
import com.cytevik.living.entity.PropertyManagement;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.event.UserInfoChangeEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class GroupBuildingLoadCallback extends ResponseCallback<String> {

    /**
     * The page being filled; every UI change and the shared roomInfo field go through this
     * reference.
     */
    final MyGroupBuildingAct activity;

    GroupBuildingLoadCallback(MyGroupBuildingAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        // A null result means the response was not usable, and then nothing on the page is
        // touched.
        String result = ResultParser.parseResult(response, activity);
        if (result != null) {
            // The title bar is hidden on a parsed success and shown again in onFailure, so its
            // visibility marks the no-data state.
            activity.titleBar.setVisibility(View.GONE);
            GroupBuildingInfo groupBuildingInfo = JSON.parseObject(result, GroupBuildingInfo.class);
            activity.ownerNameText.setText(groupBuildingInfo.getName());
            // roomInfo is replaced on every parsed success and may be null; the address, status
            // styling, profile sync and admin prompt below each check it first.
            activity.roomInfo = groupBuildingInfo.getDefaultRoomInfo();
            // Only a page opened as an inviter saves the returned room as the default, through the
            // activity's own method.
            if (activity.isInviter) {
                activity.saveDefaultRoom(activity.roomInfo);
            }

            if (activity.roomInfo != null) {
                activity.buildingNameText.setText(activity.roomInfo.getTotalAddress());
            }
            PropertyManagement ext_propertyManagement = groupBuildingInfo.getExt_propertyManagement();
            if (ext_propertyManagement != null) {
                String tel = ext_propertyManagement.getTel();
                // A null or empty phone shows 暂无 (none), which is also what a missing
                // property-management record shows.
                if (tel == null || tel.equals("")) {
                    activity.phoneText.setText("暂无");
                } else {
                    activity.phoneText.setText(tel);
                }
            } else {
                activity.phoneText.setText("暂无");
            }

            // With no default room, the status styling, profile sync and admin prompt are all
            // skipped.
            if (activity.roomInfo == null) {
                return;
            }

            // Statuses 1 and 3 share the warning background, orange text, arrow and visible action
            // button. Status 2 hides the button and uses the neutral mg1 colour. Status 4 hides
            // the status layout and shows the doorplate icon. Any other value leaves these views
            // as they were.
            if (activity.roomInfo.getVerifyStatus() == 1) {
                // 待验证
                activity.actionButton.setVisibility(View.VISIBLE);
                activity.doorplateIcon.setVisibility(View.GONE);
                activity.buildingInfoLayout.setVisibility(View.VISIBLE);
                activity.buildingInfoLayout.setBackgroundResource(R.drawable.icon_doorplate_warning);
                activity.doorplateStatusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_door_arrow_2, 0);
                activity.doorplateStatusText.setTextColor(activity.getResources().getColor(R.color.orange));
                activity.doorplateStatusText.setText("验证门牌");
            } else if (activity.roomInfo.getVerifyStatus() == 2) {
                // 待审核
                activity.actionButton.setVisibility(View.GONE);
                activity.doorplateIcon.setVisibility(View.GONE);
                activity.buildingInfoLayout.setVisibility(View.VISIBLE);
                activity.buildingInfoLayout.setBackgroundResource(R.drawable.icon_doorplate_verifying);
                activity.doorplateStatusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                activity.doorplateStatusText.setTextColor(activity.getResources().getColor(R.color.mg1));
                activity.doorplateStatusText.setText("门牌验证中");
            } else if (activity.roomInfo.getVerifyStatus() == 3) {
                // 被驳回
                activity.actionButton.setVisibility(View.VISIBLE);
                activity.doorplateIcon.setVisibility(View.GONE);
                activity.buildingInfoLayout.setVisibility(View.VISIBLE);
                activity.buildingInfoLayout.setBackgroundResource(R.drawable.icon_doorplate_warning);
                activity.doorplateStatusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_door_arrow_2, 0);
                activity.doorplateStatusText.setTextColor(activity.getResources().getColor(R.color.orange));
                activity.doorplateStatusText.setText("门牌验证失败，查看原因");
            } else if (activity.roomInfo.getVerifyStatus() == 4) {
                // 已绑定
                activity.actionButton.setVisibility(View.GONE);
                activity.doorplateIcon.setVisibility(View.VISIBLE);
                activity.buildingInfoLayout.setVisibility(View.GONE);
            }

            // The cached profile is rewritten only when it already holds a default room with a
            // room number whose status differs from the fresh one. For example, cached 2 and fresh
            // 4 makes the fresh room replace it, and UserInfoChangeEvent lets other screens reread
            // it.
            String userInfo = AppPrefs.getUserInfo(activity);
            if (!TextUtils.isEmpty(userInfo)) {
                UserData userData = JSON.parseObject(userInfo, UserData.class);
                if (userData.getDefaultRoomInfo() != null && !TextUtils.isEmpty(userData.getDefaultRoomInfo().getRoomNum())
                        && userData.getDefaultRoomInfo().getVerifyStatus() != activity.roomInfo.getVerifyStatus()) {
                    userData.setDefaultRoomId(activity.roomInfo.getId());
                    userData.setDefaultRoomInfo(activity.roomInfo);
                    AppPrefs.setUserInfo(activity, JSON.toJSONString(userData));
                    EventBus.getDefault().post(new UserInfoChangeEvent());
                }
            }


            // 通知成为管理员 活动
            if (!AppPrefs.getPrefBoolean(activity, "group_building_show" + activity.roomInfo.getId())) {
                if (activity.roomInfo.getVerifyStatus() == 4 && activity.roomInfo.getExt_room_isAdmin()) {
                    AppPrefs.putPrefBoolean(activity, "group_building_show" + activity.roomInfo.getId(), true);
                    Intent intent = new Intent(activity, BecomeAdminAct.class);
                    // The room name joins group building, building and room number with no
                    // separator.
                    intent.putExtra("roomName", activity.roomInfo.getGroupBuilding() + activity.roomInfo.getBuilding() + activity.roomInfo.getRoomNum());
                    activity.startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onFailure(RequestError requestError, String error) {
        // roomInfo keeps its previous value; only the toast and the retry area change.
        ToastUtils.showToastById(activity, R.string.network_or_server_error);
        activity.titleBar.setVisibility(View.VISIBLE);
        activity.bottomLayout.setVisibility(View.VISIBLE);
    }
}
