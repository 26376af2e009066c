/*
 * Receives the group-building suggestions for the city entered in AddGroupBuilding. When the
 * activity's cityCode is -101, it also reads cityId from the same result into cityCode. If that
 * read fails, it reports a CityError analytics event with the city name and keeps -101. A
 * non-empty list gets a new GroupBuildingSuggestAdapter and shows the suggestion and unit layouts.
 * An empty or null list switches to the manual layout.
 */
package com.cytevik.living.act;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.analytics.MobclickAgent;
import com.cytevik.living.R;
import com.cytevik.living.adapter.GroupBuildingSuggestAdapter;
import com.cytevik.living.entity.addresses.GroupBuilding;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class GroupBuildingCallback extends ResponseCallback<String> {

    final AddGroupBuilding activity;

    GroupBuildingCallback(AddGroupBuilding activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        // The suggestion layout is shown before parsing, so it stays visible even when parseList
        // returns null.
        activity.suggestLayout.setVisibility(View.VISIBLE);
        ListData<GroupBuilding> listInfo = ResultParser.parseList(response, activity, GroupBuilding.class);
        if (listInfo != null) {
            // Only a cityCode of -101 makes the result get parsed a second time, as a plain
            // object.
            if (activity.cityCode == -101) {
                try {
                    // The list and cityId come from the same response, read once through parseList
                    // and once through parseResult.
                    String jsonResult = ResultParser.parseResult(response, activity);
                    JSONObject jsonObject = JSON.parseObject(jsonResult);
                    activity.cityCode = jsonObject.getInteger("cityId");
                } catch (Exception e) {
                    Map<String, String> eventMap = new HashMap<String, String>();
                    eventMap.put("name", activity.cityName);
                    MobclickAgent.onEvent(activity, "CityError", eventMap);
                    activity.cityCode = -101;
                }
            }

            activity.groupBuildings = listInfo.getList();
            // groupBuildings may be null here, and null takes the manual-entry branch just like an
            // empty list.
            if (activity.groupBuildings != null && activity.groupBuildings.size() > 0) {
                activity.suggestAdapter = new GroupBuildingSuggestAdapter(activity, activity.groupBuildings);
                activity.suggestList.setAdapter(activity.suggestAdapter);
                activity.suggestLayout.setVisibility(View.VISIBLE);
                activity.manualLayout.setVisibility(View.GONE);
                activity.unitLayout.setVisibility(View.VISIBLE);
            } else {
                activity.suggestLayout.setVisibility(View.GONE);
                activity.manualLayout.setVisibility(View.VISIBLE);
                activity.unitLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailure(RequestError error, String content) {
        ToastUtils.showToastById(activity, R.string.toast_net_error);
    }
}
