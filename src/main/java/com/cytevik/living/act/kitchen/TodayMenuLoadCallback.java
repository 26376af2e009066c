/*
 * Loads today's menu for TodayMenuFragment, first from any cached response and then from the
 * network. Cached and fresh data both land in fragment.cookbooks and go through bindAdapter.
 * fragment.cachedResult records whether anything has been shown, which decides whether a failure
 * reveals the empty-state views.
 */
package com.cytevik.living.act.kitchen;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.entity.kitchen.Cookbook;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class TodayMenuLoadCallback extends ResponseCallback<String> {

    final TodayMenuFragment fragment;

    TodayMenuLoadCallback(TodayMenuFragment todayMenuFragment) {
        fragment = todayMenuFragment;
    }

    @Override
    public void onCacheLoaded(String result) {
        // onFailure uses it to tell whether anything has arrived yet.
        fragment.cachedResult = result;
        // A non-empty cache hides rootView and binds the cached list before the network reply
        // arrives.
        if (!AppUtils.isEmptyOrNull(result)) {
            fragment.rootView.setVisibility(View.GONE);
            ListData data = ResultParser.parseListQuietly(result, fragment.context, Cookbook.class);
            if (data != null) {
                fragment.cookbooks = data.getList();
                fragment.bindAdapter();
            }
        }
    }

    @Override
    public void onFailure(RequestError error, String message) {
        fragment.pullListView.onRefreshComplete();
        ToastUtils.showToastById(fragment.context, R.string.error_request_fail);
        // rootView and the tip layout appear only when no cached or earlier successful reply
        // exists. Otherwise the toast is the only sign of the failure.
        if (AppUtils.isEmptyOrNull(fragment.cachedResult)) {
            fragment.rootView.setVisibility(View.VISIBLE);
            fragment.tipLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(HttpResponse2<String> reponse) {
        // The pull-to-refresh indicator is stopped on both success and failure.
        fragment.pullListView.onRefreshComplete();
        fragment.rootView.setVisibility(View.GONE);

        ListData data = ResultParser.parseList(reponse, fragment.context, Cookbook.class);
        // If parsing fails, cachedResult and the current list stay as they were.
        if (data != null) {
            // Kept for onFailure too, so a later failed refresh leaves this list on screen.
            fragment.cachedResult = reponse.result;
            fragment.cookbooks = data.getList();
            fragment.bindAdapter();
        }
    }
}
