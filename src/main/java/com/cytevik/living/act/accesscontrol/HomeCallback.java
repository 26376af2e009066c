/*
 * Loads the car information for BarrierHomeAct. Cached and fresh responses both go through
 * ResultParser into showBarrierInfo. A failure shows the loading view and the error layout, and
 * HomeClickListener hides that layout when the user retries.
 */
package com.cytevik.living.act.accesscontrol;

import android.view.View;

import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;

/**
 * 车辆信息回调
 *
 */
class HomeCallback extends ResponseCallback<String> {
    final BarrierHomeAct homeAct;

    HomeCallback(BarrierHomeAct homeAct) {
        this.homeAct = homeAct;
    }

    @Override
    public void onCacheLoaded(String cacheResult) {
        homeAct.showBarrierInfo(ResultParser.parseResult(cacheResult, homeAct));
    }

    @Override
    public void onFailure(RequestError requestError, String reqeustUrl) {
        // The error layout stays visible until its retry click calls loadCarInfo again.
        homeAct.loadingView.setVisibility(View.VISIBLE);
        homeAct.errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(HttpResponse2<String> result) {
        homeAct.showBarrierInfo(ResultParser.parseResult(result, homeAct));
    }
}
