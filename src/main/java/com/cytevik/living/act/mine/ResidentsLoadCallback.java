/*
 * Builds the resident list on MyGroupBuildingNewAct from a list response using a ResidentsAdapter.
 * A session-timeout error code leaves the list untouched. Any exception while parsing or binding,
 * and any request failure, shows the bottom retry views and a network-or-server toast.
 */
package com.cytevik.living.act.mine;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.adapter.family.ResidentsAdapter;
import com.cytevik.living.entity.Residents;
import com.cytevik.living.entity.json.JsonData;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

import java.util.List;

class ResidentsLoadCallback extends ResponseCallback<String> {

    final MyGroupBuildingNewAct activity;

    ResidentsLoadCallback(MyGroupBuildingNewAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        try {
            // bottomView is hidden before parsing, and the catch block shows it again if anything
            // below throws.
            activity.bottomView.setVisibility(View.GONE);
            JsonData parseObject = JSON.parseObject(response.result, JsonData.class);
            // The raw result is read once as JsonData only to check the error code; on
            // sessionTimeout.error nothing is bound and this callback shows no toast.
            if (!"sessionTimeout.error".equals(parseObject.getErrCode())) {
                ListData listData = ResultParser.parseList(response, activity, Residents.class);
                if (listData != null) {
                    List writeRoomUserList = listData.getList();
                    ResidentsAdapter residentsAdapter = new ResidentsAdapter(activity, writeRoomUserList);
                    // Each success builds a new adapter over the whole returned list instead of
                    // appending to the old one.
                    activity.userListView.setAdapter(residentsAdapter, true);
                }
            }
        } catch (Exception e) {
            activity.bottomView.setVisibility(View.VISIBLE);
            ToastUtils.showToastById(activity, R.string.network_or_server_error);
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(RequestError requestError, String error) {
        ToastUtils.showToastById(activity, R.string.network_or_server_error);
        activity.bottomView.setVisibility(View.VISIBLE);
        activity.bottomLayout.setVisibility(View.VISIBLE);
    }
}
