/*
 * Follows the same flow as the forum-types callback, but for the ads type list. A parsed response
 * is written to AppPrefs under its own key, and SquareTopRefreshEvent is posted with argument 0,
 * distinguishing it from the argument-1 post. Nothing happens on failure or when parsing returns
 * null.
 */
package com.cytevik.living.act.main;

import com.alibaba.fastjson.JSONArray;
import com.cytevik.living.entity.event.SquareTopRefreshEvent;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.entity.square.HotPointType;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.ResultParser;

import java.util.HashMap;
import java.util.Map;

class SquareHotPointAdsCallback extends ResponseCallback<String> {
    final SquareNewAct activity;

    SquareHotPointAdsCallback(SquareNewAct activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        ListData hotPointTypes = ResultParser.parseList(response, activity, HotPointType.class);
        if (hotPointTypes == null) {
            return;
        }
        // Cached before posting, so a receiver reading this key after the event sees the new list.
        Map<String, String> configMap = new HashMap<String, String>();
        configMap.put("communityLocal/qryCommunityForumTypesOfAds.json", JSONArray.toJSONString(hotPointTypes.getList()));
        AppPrefs.putAllStrings(activity, configMap);

        SquareTopRefreshEvent e = new SquareTopRefreshEvent(0);
        EventBus.getDefault().post(e);
    }

    @Override
    public void onFailure(RequestError error, String msg) {
    }
}
