/*
 * Passes FamilyLuckAct's prize data to showPrizeData. Cached JSON is used when it is not empty,
 * and the network response is used when it arrives. A failure shows the bottom view and bottom
 * layout without a toast.
 */
package com.cytevik.living.act;

import android.view.View;

import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ResultParser;

/**
 * 获取有奖情况
 */
class FamilyLuckCallback extends ResponseCallback<String> {
    final FamilyLuckAct activity;

    FamilyLuckCallback(FamilyLuckAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        String json = ResultParser.parseResult(response, activity);
        // The parsed value is passed on even when it is null; showPrizeData receives it as it is.
        activity.showPrizeData(json);
    }

    @Override
    public void onCacheLoaded(String json) {
        if (!AppUtils.isEmptyOrNull(json)) {
            String dataJson = ResultParser.parseResult(json, activity);
            activity.showPrizeData(dataJson);
        }
    }

    @Override
    public void onFailure(RequestError error, String message) {
        activity.bottomView.setVisibility(View.VISIBLE);
        activity.bottomLayout.setVisibility(View.VISIBLE);
    }
}
