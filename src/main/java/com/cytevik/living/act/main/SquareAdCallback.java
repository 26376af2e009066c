/*
 * Loads SquareAct's top ads as a list of SquareHeaderTop and posts a CloseXanaduEvent on each
 * successful reply. The list is saved to app preferences under a key built from a fixed request
 * path, the user's default room id and the inXanadu flag. A non-empty list is also shown in the ad
 * pager, creating SquareTopAdAdpter on first use and replacing its data later. An empty list
 * stores an empty string under the same key. Failures change nothing.
 */
package com.cytevik.living.act.main;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.cytevik.living.adapter.square.SquareTopAdAdpter;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.event.CloseXanaduEvent;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.entity.square.SquareHeaderTop;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ResultParser;

import java.util.HashMap;

class SquareAdCallback extends com.cytevik.living.request.callback.ResponseCallback<String>
{
    final SquareAct activity;

    SquareAdCallback(SquareAct activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(com.cytevik.living.request.error.RequestError error, String message)
    {
    }

    @Override
    public void onSuccess(com.cytevik.living.request.HttpResponse2<String> response)
    {
        // The event is posted before parsing, so it is sent even when the reply yields no list.
        EventBus.getDefault().post(new CloseXanaduEvent());
        ListData data = ResultParser.parseList(response, this.activity, SquareHeaderTop.class);

        if (data != null)
        {
            this.activity.headerTops = data.getList();
            String roomId = null;
            String userInfo = AppPrefs.getUserInfo(this.activity);

            // With no stored user info, roomId stays null and StringBuilder appends it as the text
            // "null", so a key is still built.
            if (!TextUtils.isEmpty(userInfo))
            {
                UserData userData = JSON.parseObject(userInfo, UserData.class);
                roomId = userData.getDefaultRoomId();
            }

            // the ads are stored per room and per mode
            if (!this.activity.headerTops.isEmpty())
            {
                HashMap adsCache = new HashMap();
                // For example, room 12 with inXanadu false gives the path followed by "12false".
                StringBuilder keyBuilder = (new StringBuilder()).append("advertise/qryCommunitySuggest.json").append(roomId);
                String statusText;

                if (this.activity.inXanadu)
                {
                    statusText = "true";
                }
                else
                {
                    statusText = "false";
                }

                // The stored value is the list written back out as a JSON array by fastjson.
                adsCache.put(keyBuilder.append(statusText).toString(), JSONArray.toJSONString(this.activity.headerTops));
                AppPrefs.putAllStrings(this.activity, adsCache);
                this.activity.indicatorLayout.setVisibility(View.VISIBLE);
                this.activity.adPager.setVisibility(View.VISIBLE);

                // The adapter is created once and then given new data; refreshTopAds runs in both
                // branches after the data is in place.
                if (this.activity.topAdAdapter != null)
                {
                    Logger.log("adAd---已经初始化---");
                    this.activity.topAdAdapter.replaceData(this.activity.headerTops);
                    this.activity.refreshTopAds();
                }
                else
                {
                    Logger.log("adAd---初始化---");
                    this.activity.topAdAdapter = new SquareTopAdAdpter(this.activity, this.activity.headerTops);
                    this.activity.adPager.setAdapter(this.activity.topAdAdapter);
                    this.activity.adPager.setScrollDurationFactor(1.0D);
                    this.activity.refreshTopAds();
                }
            }
            else
            {
                HashMap emptyCache = new HashMap();
                StringBuilder emptyKeyBuilder = (new StringBuilder()).append("advertise/qryCommunitySuggest.json").append(roomId);
                String emptyStatusText;

                if (this.activity.inXanadu)
                {
                    emptyStatusText = "true";
                }
                else
                {
                    emptyStatusText = "false";
                }

                // This branch leaves the pager and indicator visibility unchanged.
                emptyCache.put(emptyKeyBuilder.append(emptyStatusText).toString(), "");
                AppPrefs.putAllStrings(this.activity, emptyCache);
            }
        }
    }
}
