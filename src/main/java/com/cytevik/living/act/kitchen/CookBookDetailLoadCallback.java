/*
 * Receives the recipe detail reply for CookBookDetailAct, parses it into the activity's cookbook
 * field and asks the activity to bind it. A failure shows a toast and makes the loading and bottom
 * views visible.
 */
package com.cytevik.living.act.kitchen;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.entity.kitchen.Cookbook;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class CookBookDetailLoadCallback extends ResponseCallback<String> {

    final CookBookDetailAct activity;

    CookBookDetailLoadCallback(CookBookDetailAct cookBookDetailAct) {
        activity = cookBookDetailAct;
    }

    @Override
    public void onSuccess(HttpResponse2<String> result) {
        // Both scroll views are shown before parsing, so they stay visible even when parseResult
        // returns null.
        activity.topScrollView.setVisibility(View.VISIBLE);
        activity.bodyScrollView.setVisibility(View.VISIBLE);

        String resultData = ResultParser.parseResult(result, activity);
        if (resultData != null) {
            activity.loadingView.setVisibility(View.GONE);
            activity.cookbook = JSON.parseObject(resultData, Cookbook.class);

            // bindCookbook runs after cookbook has been assigned from the parsed reply.
            activity.bindCookbook();
        }
    }

    @Override
    public void onFailure(RequestError error, String message) {
        ToastUtils.showToastById(activity, R.string.error_request_fail);
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.bottomLayout.setVisibility(View.VISIBLE);
    }
}
