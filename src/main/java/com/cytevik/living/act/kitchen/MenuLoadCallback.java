/*
 * Loads the week's CookbookMenu list for CurrentWeekMenuFragment. On success it hides
 * rootContainer, stores the list in the static cookbookMenus and, when the list is non-empty,
 * builds a new shared WeekMenuAdapter for the list view. Pull-down refresh is then enabled. On
 * failure it shows a toast and reveals rootContainer and titleLayout, where RetryClickListener can
 * call loadMenu again.
 */
package com.cytevik.living.act.kitchen;

import android.view.View;

import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.entity.kitchen.CookbookMenu;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode;

class MenuLoadCallback extends ResponseCallback<String> {

    MenuLoadCallback(CurrentWeekMenuFragment fragment) {

        this.fragment = fragment;
    }

    final CurrentWeekMenuFragment fragment;

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        ListData data = ResultParser.parseList(response, fragment.appContext, CookbookMenu.class);
        // A null parse returns before the refresh mode is set, keeping the previous screen.
        if (data == null) return;
        fragment.rootContainer.setVisibility(View.GONE);
        CurrentWeekMenuFragment.cookbookMenus = data.getList();
        // An empty or null list keeps whatever adapter was bound before, although cookbookMenus
        // now holds the new value.
        if (CurrentWeekMenuFragment.cookbookMenus != null && CurrentWeekMenuFragment.cookbookMenus.size() > 0) {
            CurrentWeekMenuFragment.sharedMenuAdapter = new WeekMenuAdapter(fragment);
            fragment.listView.setAdapter(CurrentWeekMenuFragment.sharedMenuAdapter);
        }
        fragment.refreshListView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
    }

    @Override
    public void onFailure(RequestError error, String errorString) {
        ToastUtils.showToastById(fragment.appContext, 2131492989);
        fragment.rootContainer.setVisibility(View.VISIBLE);
        fragment.titleLayout.setVisibility(View.VISIBLE);
    }
}
