/*
 * Handles a red-point response for the kitchen screen and may reveal the family message dot. The
 * result is parsed into a RedPoint. The dot is shown only when that record is for the
 * "FML_COOKBOOK" module and is marked as not clicked. Failures are ignored, so the dot keeps its
 * current state.
 */
package com.cytevik.living.act.main;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.entity.redpoint.RedPoint;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;

class KitchenCookbookCallback extends ResponseCallback<String> {
    final KitchenAct activity;

    KitchenCookbookCallback(KitchenAct act) {
        this.activity = act;
    }

    @Override
    public void onFailure(RequestError error, String message) {
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        String result = ResultParser.parseResult((HttpResponse2) response,this.activity);
        // An empty result or an empty JSON object "{}" means there is no record, so nothing is
        // parsed.
        if (!TextUtils.isEmpty(result) && !result.equals("{}")) {
            RedPoint point = JSON.parseObject(result, RedPoint.class);
            // A null click status counts as clicked, so the dot appears only when the status is
            // explicitly false.
            if ("FML_COOKBOOK".equals(point.getModelCode()) && point.getClickStatus() != null && !point.getClickStatus().booleanValue()) {
                this.activity.familyMsgDot.setVisibility(View.VISIBLE);
            }
        }
    }
}
