/*
 * Fills EatOtherAct's category list from a network response or from cached text. Both paths hide
 * the header bar, parse a CookbookType list and store it on the activity. They then mark only
 * index 0 as checked and bind a CookbookTypeAdapter. When the list is non-empty, they also select
 * the first type's id and call loadCookbooks. Failures are ignored, so the activity keeps whatever
 * it showed before.
 */
package com.cytevik.living.act.kitchen;

import android.view.View;

import com.cytevik.living.adapter.kitchen.CookbookTypeAdapter;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.entity.kitchen.CookbookType;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ResultParser;

import java.util.HashMap;

class CookbookTypeCallback extends ResponseCallback<String> {

    CookbookTypeCallback(EatOtherAct activity) {

        this.activity = activity;
    }

    final EatOtherAct activity;

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        activity.headerBar.setVisibility(View.GONE);
        // A null result from parseList stops here, leaving the previous types and adapter in
        // place.
        ListData data = ResultParser.parseList(response, activity, CookbookType.class);
        if (data == null) return;
        activity.cookbookTypes = data.getList();
        // A new map is built for each response; for three types it becomes {0:true, 1:false,
        // 2:false}, so the first category starts selected.
        activity.checkedMap = new HashMap<Integer, Boolean>();
        for (int i = 0; i < activity.cookbookTypes.size(); i++) {
            activity.checkedMap.put(i, i == 0);
        }
        activity.typeAdapter = new CookbookTypeAdapter(activity, activity.cookbookTypes, activity.checkedMap);
        activity.typeListView.setAdapter(activity.typeAdapter, false);
        // An empty list still gets its adapter bound, but typeId is left unchanged and no
        // cookbooks are loaded.
        if (activity.cookbookTypes.isEmpty()) return;
        activity.typeId = Integer.toString(activity.cookbookTypes.get(0).getId());

        // typeId is assigned from the first category just before this call.
        activity.loadCookbooks();
    }

    @Override
    public void onCacheLoaded(String cachedRes) {
        Logger.log("--onCacheRes--" + cachedRes);
        // An empty or null cache is skipped without hiding the header bar, leaving the network
        // response to fill the list.
        if (AppUtils.isEmptyOrNull(cachedRes)) {
            return;
        }
        activity.headerBar.setVisibility(View.GONE);
        // Uses the quiet parser for cached text; from here on it mirrors onSuccess step for step.
        ListData data = ResultParser.parseListQuietly(cachedRes, activity, CookbookType.class);
        if (data == null) return;
        activity.cookbookTypes = data.getList();
        activity.checkedMap = new HashMap<Integer, Boolean>();
        for (int i = 0; i < activity.cookbookTypes.size(); i++) {
            activity.checkedMap.put(i, i == 0);
        }
        activity.typeAdapter = new CookbookTypeAdapter(activity, activity.cookbookTypes, activity.checkedMap);
        activity.typeListView.setAdapter(activity.typeAdapter, false);
        if (activity.cookbookTypes.isEmpty()) return;
        activity.typeId = Integer.toString(activity.cookbookTypes.get(0).getId());
        activity.loadCookbooks();
    }

    /**
     * Errors are swallowed: no toast is shown and no state changes.
     */
    @Override
    public void onFailure(RequestError error, String errorString) {
    }

}
