/*
 * Handles a TodayMenuFragment request whose reply is not read. Success posts a
 * KitchenMainRefreshEvent so kitchen screens reload, and failure shows a retry toast only when the
 * caller asked for one.
 */
package com.cytevik.living.act.kitchen;

import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.entity.event.KitchenMainRefreshEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.util.ToastUtils;

class TodayMenuRefreshCallback extends ResponseCallback<String> {

    final TodayMenuFragment fragment;
    private final boolean showToast;

    TodayMenuRefreshCallback(TodayMenuFragment todayMenuFragment, boolean mshowToast) {
        fragment = todayMenuFragment;
        showToast = mshowToast;
    }

    @Override
    public void onCacheLoaded(String result) {
    }

    @Override
    public void onFailure(RequestError error, String message) {
        if (showToast) {
            ToastUtils.showToastById(fragment.getActivity(), R.string.error_request_fail_and_retry);
        }
    }

    @Override
    public void onSuccess(HttpResponse2<String> reponse) {
        // The reply is not parsed, so any success callback triggers the refresh.
        EventBus.getDefault().post(new KitchenMainRefreshEvent());
    }
}
