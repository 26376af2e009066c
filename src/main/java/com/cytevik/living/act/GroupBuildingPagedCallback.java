/*
 * Loads ChoseGroupBuilding's community list page by page. Each successful reply may turn cityCode
 * from -101 into the returned cityId and sets canLoadMore from the hasNext flag. It then builds
 * the adapter on page 1 or appends to it on later pages. The add-building layout shows whenever
 * the returned page is empty. On failure, a later page is rolled back.
 */
package com.cytevik.living.act;

import android.view.View;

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
 * 选择小区 - 加载更多 Callback
 */
class GroupBuildingPagedCallback extends ResponseCallback<String> {
    final ChoseGroupBuilding activity;

    GroupBuildingPagedCallback(ChoseGroupBuilding activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        ListData listData = ResultParser.parseList(response, activity, GroupBuilding.class);
        if (listData != null) {
            // cityId is read from the same response only while cityCode is still -101.
            if (activity.cityCode == -101) {
                try {
                    JSONObject jsonObj = JSON.parseObject(ResultParser.parseResult(response, activity));
                    activity.cityCode = jsonObj.getInteger("cityId");
                } catch (Exception e) {
                    // 解析不到城市id时上报城市名
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("name", activity.cityName);
                    com.umeng.analytics.MobclickAgent.onEvent(activity, "CityError", map);
                    activity.cityCode = -101;
                }
            }

            // Set before the adapter is touched, because both the new adapter and appendBuildings
            // receive it.
            activity.canLoadMore = listData.getHasNext();
            List<GroupBuilding> list = listData.getList();
            if (list != null) {
                if (activity.page == 1) {
                    activity.adapter = new GroupBuildingAdapter(activity, list, true, activity.canLoadMore);
                    activity.adapter.setFilterParams(activity.cityName, activity.cityCode,
                            activity.modify, activity.roomId);
                    activity.listView.setAdapter(activity.adapter);
                } else {
                    activity.adapter.appendBuildings(list, activity.canLoadMore);
                }
            }

            // Only this page is checked. Example: page 3 returning no rows shows the add-building
            // layout even though earlier pages are still on screen.
            if (list != null && list.size() > 0) {
                activity.addBuildingLayout.setVisibility(View.GONE);
            } else {
                activity.addBuildingLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFailure(RequestError error, String message) {
        ToastUtils.showToastById(activity, R.string.toast_error);
        // A later page that failed is asked for again when the last row shows once more.
        if (activity.page > 1) {
            // Example: when page 3 fails, page drops back to 2 and canLoadMore becomes true again;
            // a failure on page 1 changes neither field.
            activity.page--;
            activity.canLoadMore = true;
        }
    }
}
