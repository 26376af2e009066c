/*
 * Fills DoorFeeAct's fee list from cached data and from the network reply. A failure reveals the
 * bottom view and layout, while a success shows the parsed fees and hides only the bottom view.
 */
package com.cytevik.living.act.accesscontrol;

import android.view.View;

import com.cytevik.living.entity.accesscontrol.DoorFee;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;

class DoorFeeCallback extends ResponseCallback<String> {
    final DoorFeeAct activity;

    DoorFeeCallback(DoorFeeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCacheLoaded(String t) {
        // Parsing for the cache uses the activity itself as the context.
        activity.showFees(ResultParser.parseList(t, activity,
                DoorFee.class));
    }

    @Override
    public void onFailure(RequestError requestError, String errorString) {
        activity.bottomView.setVisibility(View.VISIBLE);
        activity.bottomLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(HttpResponse2<String> res) {
        // Fees are shown before bottomView is hidden, and bottomLayout is left unchanged.
        activity.showFees(ResultParser.parseList(res,
                activity, DoorFee.class));
        activity.bottomView.setVisibility(View.GONE);
    }
}
