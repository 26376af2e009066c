/*
 * Handles the reply to the recipe-category request on AddInterestCookTypeAct. It hides the loading
 * view, parses the list and fills the category list view. It writes straight into the activity's
 * fields, so cookbookTypes, selectedCount, adapter and pageNo are state shared between this
 * callback and the activity.
 */
package com.cytevik.living.act.kitchen;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.entity.kitchen.CookbookType;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class AddInterestCookTypeLoadCallback extends ResponseCallback<String> {

    final AddInterestCookTypeAct activity;

    AddInterestCookTypeLoadCallback(AddInterestCookTypeAct addInterestCookTypeAct) {
        activity = addInterestCookTypeAct;
    }

    @Override
    public void onSuccess(HttpResponse2<String> result) {
        activity.loadingView.setVisibility(View.GONE);

        ListData data = ResultParser.parseList(result, activity, CookbookType.class);
        if (data != null) {
            activity.cookbookTypes = data.getList();
            // Each category the server already marks as collected adds one to selectedCount. The
            // count is not reset here, so it keeps growing across pages.
            for (CookbookType cookbookType : activity.cookbookTypes) {
                if (cookbookType.getExt_isCollect())
                    activity.selectedCount += 1;
            }
            // Shows the running total on the confirm button, e.g. three collected categories give
            // 确定(3).
            activity.confirmButton.setText((new StringBuilder()).append("确定(").append(activity.selectedCount).append(")").toString());
            // Page 1 builds a new adapter over the list. Later pages append to the existing
            // adapter, which therefore must already exist from a first page.
            if (activity.pageNo == 1) {
                activity.adapter = new CookbookTypeAdapter(activity, activity, activity.cookbookTypes);
                activity.listView.setAdapter(activity.adapter);
            } else {
                activity.adapter.addAll(activity.cookbookTypes);
            }
        }
    }

    @Override
    public void onFailure(RequestError error, String message) {
        ToastUtils.showToastById(activity, R.string.error_request_fail);
        // On failure the loading view and bottom layout are made visible, and the existing list is
        // left untouched.
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.bottomLayout.setVisibility(View.VISIBLE);
    }
}
