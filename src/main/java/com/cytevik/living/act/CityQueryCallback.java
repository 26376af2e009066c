/*
 * Handles the city lookup reply for AddGroupBuilding. On a reply that parses as a list, it reads
 * the city id into the activity and starts loading blocks. On request failure it shows a toast and
 * the error view. It shares cityCode, cityName and the two state views with the activity.
 */
package com.cytevik.living.act;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.entity.addresses.GroupBuilding;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

import java.util.HashMap;

class CityQueryCallback extends ResponseCallback<String> {
    final AddGroupBuilding activity;

    CityQueryCallback(AddGroupBuilding activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        ListData<GroupBuilding> buildingList = ResultParser.parseList(response, activity, GroupBuilding.class);
        // When parseList yields null, the callback leaves cityCode and the views untouched.
        if (buildingList != null) {
            try {
                activity.cityCode = JSON.parseObject(ResultParser.parseResult(response, activity)).getInteger("cityId");
                // loadBlocks runs only after cityCode is set, so it sees the new id.
                activity.loadBlocks();
            } catch (Exception e) {
                HashMap<String, String> data = new HashMap<String, String>();
                data.put("name", activity.cityName);
                com.umeng.analytics.MobclickAgent.onEvent(activity, "CityError", data);

                activity.cityCode = -101;
            }
        }
    }

    @Override
    public void onFailure(RequestError error, String responseString) {
        ToastUtils.showToastById(activity, R.string.exception_server);
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.VISIBLE);
    }

}
