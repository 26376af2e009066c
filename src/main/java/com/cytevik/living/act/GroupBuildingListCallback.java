/*
 * Shows ChoseGroupBuilding's community list, one page per response. While the activity's cityCode
 * is -101, it tries to read cityId from the response data. If that throws, it reports the city
 * name as a CityError analytics event and keeps -101. Results are added to groupBuildings. Page 1
 * gets a new adapter with filter params, and later pages are appended to it.
 */
package com.cytevik.living.act;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.R;
import com.cytevik.living.adapter.GroupBuildingAdapter;
import com.cytevik.living.entity.addresses.GroupBuilding;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择小区 - 小区列表 Callback
 */
class GroupBuildingListCallback extends ResponseCallback<String> {
    final ChoseGroupBuilding activity;

    GroupBuildingListCallback(ChoseGroupBuilding activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        ListData listData = ResultParser.parseList(response, activity, GroupBuilding.class);
        if (listData != null) {
            // The lookup runs only while cityCode is -101, so once a real id has been read, later
            // pages skip it.
            if (activity.cityCode == -101) {
                try {
                    JSONObject jsonObj = JSON.parseObject(ResultParser.parseResult(response, activity));
                    // Any exception here, including one from parsing the data string, lands in the
                    // catch, which restores -101 before the adapter is given the code.
                    activity.cityCode = jsonObj.getInteger("cityId");
                } catch (Exception e) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("name", activity.cityName);
                    com.umeng.analytics.MobclickAgent.onEvent(activity, "CityError", map);
                    activity.cityCode = -101;
                }
            }

            List<GroupBuilding> list = listData.getList();
            if (list != null) {
                // Each page's items are also kept in groupBuildings, before the adapter is built
                // or extended.
                activity.groupBuildings.addAll(list);
                if (activity.page == 1) {
                    // Both flags are false here, whereas the paged callback passes true and
                    // canLoadMore.
                    activity.adapter = new GroupBuildingAdapter(activity, list, false, false);
                    activity.adapter.setFilterParams(activity.cityName, activity.cityCode,
                            activity.modify, activity.roomId);
                    activity.listView.setAdapter(activity.adapter);
                } else {
                    activity.adapter.appendBuildings(list, false);
                }
            }
        }
    }

    @Override
    public void onFailure(RequestError error, String message) {
        ToastUtils.showToastById(activity, R.string.toast_error);
    }
}
