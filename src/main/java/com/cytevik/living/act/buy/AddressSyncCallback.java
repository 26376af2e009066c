/*
 * Handles the reply to an address sync. Once ResultParser yields a non-null result, it gives the
 * logged-in user's cached default room this address's group building if none is set. It then posts
 * an IndexsTopRefreshEvent carrying that building name. Failures are ignored.
 */
package com.cytevik.living.act.buy;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.entity.RoomInfo;
import com.cytevik.living.entity.buy.ShippingAdress;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.event.IndexsTopRefreshEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ResultParser;

class AddressSyncCallback extends ResponseCallback<String> {
    final OrderPayConfirmAct activity;
    private final ShippingAdress address;

    AddressSyncCallback(OrderPayConfirmAct act, ShippingAdress address) {
        activity = act;
        this.address = address;
    }

    @Override
    public void onSuccess(HttpResponse2<String> result) {
        String orderId = ResultParser.parseResult(result, activity);
        // A null parse result stops here, with no cache change and no event.
        if (orderId != null) {
            Logger.log("\u5df2\u56de\u5199\u95e8\u724c!");
            boolean isLogin = AppPrefs.isLogin(activity);
            if (isLogin) {
                String userInfo = AppPrefs.getUserInfo(activity);
                UserData userData = JSON.parseObject(userInfo, UserData.class);
                RoomInfo roomInfo = userData.getDefaultRoomInfo();
                // Runs when there is no default room or its group building is empty. The stored
                // room is replaced by a new RoomInfo holding only the group building, and the user
                // JSON is written back to AppPrefs.
                if (roomInfo == null || AppUtils.isEmptyOrNullText(roomInfo.getGroupBuilding())) {
                    roomInfo = new RoomInfo();
                    roomInfo.setGroupBuilding(address.getGroupBuildingName());
                    userData.setDefaultRoomInfo(roomInfo);
                    AppPrefs.setUserInfo(activity, JSON.toJSONString(userData));
                }
            }
            // Posted whether or not the user is logged in.
            EventBus.getDefault().post(new IndexsTopRefreshEvent(address.getGroupBuildingName()));
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
    }
}
