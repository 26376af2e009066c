/*
 * Fills the newer household page, MyGroupBuildingNewAct, from the group building response. When
 * there is a default room it shows the room name, the resident tip and list, and a doorplate hint
 * chosen by verification status, and it keeps the cached user profile in step. Without a room it
 * shows the add-doorplate banner with a login or add prompt. A null parse result gets that same
 * banner state. On failure the bottom views used as the retry area are shown again.
 */
package com.cytevik.living.act.mine;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.entity.GroupBuildingInfo;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.event.UserInfoChangeEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class GroupBuildingNewLoadCallback extends ResponseCallback<String> {

    final MyGroupBuildingNewAct activity;

    GroupBuildingNewLoadCallback(MyGroupBuildingNewAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        // Unlike GroupBuildingLoadCallback, a null result here is not ignored: it falls to the
        // final else branch and shows the add-doorplate state.
        String result = ResultParser.parseResult(response, activity);
        if (result != null) {
            // bottomView is hidden on any parsed success. It is shown again by onFailure and by
            // ResidentsLoadCallback's error path.
            activity.bottomView.setVisibility(View.GONE);
            GroupBuildingInfo groupBuildingInfo = JSON.parseObject(result, GroupBuildingInfo.class);
            activity.roomInfo = groupBuildingInfo.getDefaultRoomInfo();

            if (activity.roomInfo != null) {
                // The name joins group building, building and room number with no separator, the
                // same form that is passed to BecomeAdminAct.
                activity.buildingNameText.setText(activity.roomInfo.getGroupBuilding() + activity.roomInfo.getBuilding() + activity.roomInfo.getRoomNum());
                activity.bannerLayout.setVisibility(View.GONE);
                activity.tipText.setVisibility(View.VISIBLE);
                activity.userListView.setVisibility(View.VISIBLE);

                // Statuses 1 and 3 show a tappable hint with an arrow, 2 shows only the status
                // text, and 4 hides the doorplate layout. Other values leave these views
                // unchanged.
                if (activity.roomInfo.getVerifyStatus() == 1) {
                    // 待验证
                    activity.doorplateLayout.setVisibility(View.VISIBLE);
                    activity.doorplateStatusText.setVisibility(View.GONE);
                    activity.roomNameText.setVisibility(View.VISIBLE);
                    activity.roomNameText.setText("当前门牌还未验证，点这里去验证吧~");
                    activity.arrowImage.setVisibility(View.VISIBLE);
                } else if (activity.roomInfo.getVerifyStatus() == 2) {
                    // 待审核
                    activity.doorplateLayout.setVisibility(View.VISIBLE);
                    activity.doorplateStatusText.setVisibility(View.VISIBLE);
                    activity.doorplateStatusText.setText("门牌验证中");
                    activity.roomNameText.setVisibility(View.GONE);
                    activity.arrowImage.setVisibility(View.GONE);
                } else if (activity.roomInfo.getVerifyStatus() == 3) {
                    // 被驳回
                    activity.doorplateLayout.setVisibility(View.VISIBLE);
                    activity.doorplateStatusText.setVisibility(View.GONE);
                    activity.roomNameText.setVisibility(View.VISIBLE);
                    activity.roomNameText.setText("当前门牌验证失败，点这里查看原因~");
                    activity.arrowImage.setVisibility(View.VISIBLE);
                } else if (activity.roomInfo.getVerifyStatus() == 4) {
                    // 已绑定
                    activity.doorplateLayout.setVisibility(View.GONE);
                }

                String userInfo = AppPrefs.getUserInfo(activity);
                if (!TextUtils.isEmpty(userInfo)) {
                    UserData userData = JSON.parseObject(userInfo, UserData.class);
                    // Unlike the older page, the room is also written when the cached profile has
                    // no default room or an empty room number, so a room first seen here gets
                    // saved. When a cached room exists, it is rewritten only on a status change.
                    if (userData.getDefaultRoomInfo() != null && !TextUtils.isEmpty(userData.getDefaultRoomInfo().getRoomNum())) {
                        if (userData.getDefaultRoomInfo().getVerifyStatus() != activity.roomInfo.getVerifyStatus()) {
                            userData.setDefaultRoomId(activity.roomInfo.getId());
                            userData.setDefaultRoomInfo(activity.roomInfo);
                            AppPrefs.setUserInfo(activity, JSON.toJSONString(userData));
                            EventBus.getDefault().post(new UserInfoChangeEvent());
                        }
                    } else {
                        userData.setDefaultRoomId(activity.roomInfo.getId());
                        userData.setDefaultRoomInfo(activity.roomInfo);
                        AppPrefs.setUserInfo(activity, JSON.toJSONString(userData));
                        EventBus.getDefault().post(new UserInfoChangeEvent());
                    }
                }
            } else {
                // With no default room, the banner is shown, the list and tip are hidden, and the
                // prompt asks the user either to log in or to add a doorplate, depending on
                // AppPrefs.isLogin.
                activity.buildingNameText.setText("添加家庭门牌");
                activity.bannerLayout.setVisibility(View.VISIBLE);
                activity.userListView.setVisibility(View.GONE);
                activity.tipText.setVisibility(View.GONE);
                activity.doorplateLayout.setVisibility(View.VISIBLE);
                activity.doorplateStatusText.setVisibility(View.VISIBLE);
                if (AppPrefs.isLogin(activity)) {
                    activity.doorplateStatusText.setText("请先添加家庭门牌");
                } else {
                    activity.doorplateStatusText.setText("请先登录");
                }
                activity.roomNameText.setVisibility(View.GONE);
                activity.arrowImage.setVisibility(View.GONE);
            }
        } else {
            // This is the same add-doorplate state as above, so a rejected response looks the same
            // as having no room.
            activity.buildingNameText.setText("添加家庭门牌");
            activity.bannerLayout.setVisibility(View.VISIBLE);
            activity.userListView.setVisibility(View.GONE);
            activity.tipText.setVisibility(View.GONE);
            activity.doorplateLayout.setVisibility(View.VISIBLE);
            activity.doorplateStatusText.setVisibility(View.VISIBLE);
            if (AppPrefs.isLogin(activity)) {
                activity.doorplateStatusText.setText("请先添加家庭门牌");
            } else {
                activity.doorplateStatusText.setText("请先登录");
            }
            activity.roomNameText.setVisibility(View.GONE);
            activity.arrowImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(RequestError requestError, String error) {
        // roomInfo and the room views keep their last state; only the toast and the two bottom
        // views change.
        ToastUtils.showToastById(activity, R.string.network_or_server_error);
        activity.bottomView.setVisibility(View.VISIBLE);
        activity.bottomLayout.setVisibility(View.VISIBLE);
    }
}
