/*
 * Handles the cookbook list request for IndividualAct. Success re-enables pull-to-refresh, hides
 * the loading view and replaces the list adapter with a CookbookSelectAdapter tagged
 * "KitchenIndividualClick". Failure shows a toast plus the loading and error views.
 */
package com.cytevik.living.act.kitchen;

import android.view.View;

import com.cytevik.living.adapter.kitchen.CookbookSelectAdapter;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.entity.kitchen.Cookbook;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class IndividualCookbookCallback extends ResponseCallback<String> {

    IndividualCookbookCallback(IndividualAct activity) {

        this.activity = activity;
    }

    final IndividualAct activity;

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        activity.refreshView.setEnabled(true);
        activity.loadingView.setVisibility(View.GONE);
        ListData data = ResultParser.parseList(response, activity, Cookbook.class);
        if (data == null) return;
        // syncSelected sees the new list before it is bound; a null parse returns earlier and
        // leaves the old adapter showing.
        activity.syncSelected(data.getList());
        activity.menuAdapter = new CookbookSelectAdapter(activity, data.getList(), "KitchenIndividualClick");
        activity.listView.setAdapter(activity.menuAdapter);
        // When the server reports no further pages, requestCount is reset to 1.
        if (!data.getHasNext()) activity.requestCount = 1;
    }

    @Override
    public void onFailure(RequestError error, String errorString) {
        ToastUtils.showToastById(activity, 2131492989);
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.VISIBLE);
        // refreshView is re-enabled on both paths, so the user can pull to try again.
        activity.refreshView.setEnabled(true);
    }
}
