/*
 * Feeds parking payment records into BarrierPaymentRecordAct from both the cache and the network.
 * Network replies end the list's pull-to-refresh and toggle the bottom view and layout: shown on
 * failure, hidden on success.
 */
package com.cytevik.living.act.accesscontrol;

import android.view.View;

import com.cytevik.living.entity.accesscontrol.CarPayRecordList;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;

class BarrierPaymentRecordCallback extends ResponseCallback<String> {
    final BarrierPaymentRecordAct activity;

    BarrierPaymentRecordCallback(BarrierPaymentRecordAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCacheLoaded(String t) {
        // Cached records are shown without ending the refresh or changing the bottom views, so the
        // network callbacks still manage that state.
        activity.showRecords(ResultParser.parseList(t, activity.getApplicationContext(), CarPayRecordList.class));
    }

    @Override
    public void onFailure(RequestError requestError, String errorString) {
        // Refresh is completed first so the list does not stay in its loading state after a
        // failure.
        activity.listView.onRefreshComplete();
        activity.bottomView.setVisibility(View.VISIBLE);
        activity.bottomLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(HttpResponse2<String> res) {
        activity.listView.onRefreshComplete();
        activity.bottomLayout.setVisibility(View.GONE);
        activity.bottomView.setVisibility(View.GONE);
        // The records are parsed with the application context and replace what the cached pass
        // showed.
        activity.showRecords(ResultParser.parseList(res, activity.getApplicationContext(), CarPayRecordList.class));
    }
}
