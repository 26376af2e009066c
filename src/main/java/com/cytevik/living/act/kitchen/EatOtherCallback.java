/*
 * Applies one page of cookbook results to EatOtherAct, as a keyword search or a category browse
 * depending on isSearching. Page 1 replaces the result adapter, toggles the header view and the
 * pendingSearch flag, and logs an analytics event. Later pages append to the existing adapter.
 * onCacheLoaded can show a cached page 1 first. After every network success the list returns to
 * the activity's saved firstVisiblePos and firstItemTop.
 */
package com.cytevik.living.act.kitchen;

import android.view.View;

import com.cytevik.living.adapter.kitchen.CookbookSelectAdapter;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.entity.kitchen.Cookbook;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class EatOtherCallback extends ResponseCallback<String> {

    EatOtherCallback(EatOtherAct activity) {

        this.activity = activity;
    }

    final EatOtherAct activity;

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        ListData data = ResultParser.parseList(response, activity, Cookbook.class);
        if (data != null) {

            // The server's hasNext value decides whether the activity may ask for more pages.
            activity.canLoadMore = data.getHasNext();

            // pageIndex 1 means a fresh result set, so the adapter is rebuilt rather than appended
            // to.
            if (activity.pageIndex == 1) {
                if (activity.isSearching) {
                    activity.cookbookList = data.getList();
                    // A null list is replaced with an empty one, so the size check and the adapter
                    // below never see null.
                    if (activity.cookbookList == null) activity.cookbookList = new ArrayList<Cookbook>();
                    if (activity.cookbookList.size() > 0) {
                        // The adapter is cleared first, so the header is added or removed while no
                        // adapter is attached.
                        activity.resultListView.setAdapter(null);
                        if (activity.headerAdded) {
                            activity.resultListView.removeHeaderView(activity.headerView);
                            activity.headerAdded = false;
                        }
                        if (activity.pendingSearch) activity.pendingSearch = false;
                    } else {
                        // An empty search result shows headerView, added once and tracked by
                        // headerAdded, and sets pendingSearch. A non-empty one removes the header
                        // and clears the flag.
                        activity.resultListView.setAdapter(null);
                        if (!activity.headerAdded) {
                            activity.resultListView.addHeaderView(activity.headerView);
                            activity.headerAdded = true;
                        }
                        if (!activity.pendingSearch) activity.pendingSearch = true;
                    }
                    activity.syncWithCandidates(activity.cookbookList);
                    // Search results get the "KitchenCategoryClick" tag, while browse results
                    // below get null.
                    activity.resultAdapter = new CookbookSelectAdapter(activity, activity.cookbookList, "KitchenCategoryClick");
                    activity.resultListView.setAdapter(activity.resultAdapter);
                } else {
                    // Browsing never shows headerView and always sets pendingSearch, even when the
                    // page is empty.
                    activity.resultListView.setAdapter(null);
                    if (activity.headerAdded) {
                        activity.resultListView.removeHeaderView(activity.headerView);
                        activity.headerAdded = false;
                    }
                    if (!activity.pendingSearch) activity.pendingSearch = true;
                    activity.cookbookList = data.getList();
                    // An empty or null browse page leaves the list with no adapter, since it was
                    // cleared just above.
                    if (activity.cookbookList != null && activity.cookbookList.size() > 0) {
                        activity.syncWithCandidates(activity.cookbookList);
                        activity.resultAdapter = new CookbookSelectAdapter(activity, activity.cookbookList, null);
                        activity.resultListView.setAdapter(activity.resultAdapter);
                    }
                }
                // Analytics fire only for page 1: the search text under "CookKeyWordSearch" or the
                // typeName under "CookTypeClick", each in a "name" entry.
                if (activity.isSearching) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("name", activity.searchEdit.getText().toString());
                    Logger.log(activity.searchEdit.getText().toString());
                    MobclickAgent.onEvent(activity, "CookKeyWordSearch", map);
                } else {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("name", activity.typeName);
                    Logger.log(activity.typeName);
                    MobclickAgent.onEvent(activity, "CookTypeClick", map);
                }
            } else {
                // Later pages overwrite cookbookList with just the new page and append it to
                // resultAdapter, which must already exist from page 1.
                activity.cookbookList = data.getList();
                if (activity.cookbookList != null) {
                    activity.resultAdapter.addAll(activity.cookbookList);
                }
            }
        }

        // Runs even when parsing fails, restoring the scroll position saved on the activity.
        activity.resultListView.setSelectionFromTop(activity.firstVisiblePos, activity.firstItemTop);
    }

    @Override
    public void onCacheLoaded(String cachedRes) {
        Logger.log("--onCacheRes--" + cachedRes);
        // Cached text is applied only for page 1, so a list that already has appended pages is
        // never replaced by a cached page.
        if (AppUtils.isEmptyOrNull(cachedRes) || activity.pageIndex != 1) {
            return;
        }
        activity.headerBar.setVisibility(View.GONE);
        ListData data = ResultParser.parseListQuietly(cachedRes, activity, Cookbook.class);
        if (data == null) return;
        List<Cookbook> books = data.getList();
        // Unlike onSuccess, this path leaves cookbookList, the header view and pendingSearch
        // alone; it binds an adapter only when the cached list is non-empty.
        if (books != null && books.size() > 0) {
            activity.syncWithCandidates(books);
            activity.resultAdapter = new CookbookSelectAdapter(activity, books, null);
            activity.resultListView.setAdapter(activity.resultAdapter);
        }
        if (!data.getHasNext()) {
            activity.pageIndex = 1;
        }
    }

    @Override
    public void onFailure(RequestError error, String errorString) {
        // A failure only shows a toast; the current list is kept.
        ToastUtils.showToastById(activity, 2131492989);
    }

}
