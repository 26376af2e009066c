/*
 * Fills the RedpackRecordFragment list one page at a time. onCacheLoaded may draw a cached first
 * page early. onSuccess replaces the adapter on page 1, appends to it on later pages, and allows
 * pull-up only while the server reports more. onFailure shows a toast, shows the error views only
 * for a first page with no cache, and steps page back. The fragment's page, hasNext, cachedResult
 * and adapter fields are the state these methods share.
 */
package com.cytevik.living.act.wealth;

import android.view.View;

import com.cytevik.living.adapter.RedPackAdapter;
import com.cytevik.living.entity.RedPack;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode;

import java.util.List;

class RedpackListCallback extends ResponseCallback<String> {

    final RedpackRecordFragment fragment;

    RedpackListCallback(RedpackRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCacheLoaded(String result) {
        // onFailure checks it to tell whether a cached list was shown.
        fragment.cachedResult = result;
        // Only page 1 is drawn from the cache. A cached list that is empty or cannot be parsed
        // leaves the current views alone, though headerView is already hidden.
        if (!AppUtils.isEmptyOrNull(result) && fragment.page == 1) {
            fragment.headerView.setVisibility(View.GONE);
            ListData list = ResultParser.parseListQuietly(result, fragment.getActivity(), RedPack.class);
            if (list != null) {
                List<RedPack> records = list.getList();
                if (records != null && records.size() > 0) {
                    fragment.adapter = new RedPackAdapter(fragment.getActivity(), records);
                    fragment.listView.setAdapter(fragment.adapter);
                    fragment.refreshListView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
                    fragment.refreshListView.setRefreshing(false);
                }
            }
        }
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        // The refresh indicator is stopped first on both success and failure, so it never stays
        // spinning.
        fragment.refreshListView.onRefreshComplete();
        fragment.headerView.setVisibility(View.GONE);
        ListData list = ResultParser.parseList(response, fragment.getActivity(), RedPack.class);
        if (list != null) {
            // When true, pull-up loads the next page.
            fragment.hasNext = list.getHasNext();
            List<RedPack> records = list.getList();
            // Page 1 replaces the adapter and drops earlier rows, so a refresh after paging starts
            // over; later pages append and need the adapter built for an earlier page.
            if (fragment.page == 1) {
                fragment.adapter = new RedPackAdapter(fragment.getActivity(), records);
                fragment.listView.setAdapter(fragment.adapter);
            } else {
                fragment.adapter.addAll(records);
            }
            if (fragment.hasNext) {
                fragment.refreshListView.setMode(PullToRefreshMode.BOTH);
            } else {
                fragment.refreshListView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
            }
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        fragment.refreshListView.onRefreshComplete();
        ToastUtils.showToastById(fragment.getActivity(), 2131492989);
        // When a cached first page is already on screen, the error header and tip stay hidden so
        // the cached rows remain visible.
        if (fragment.page == 1 && AppUtils.isEmptyOrNull(fragment.cachedResult)) {
            fragment.headerView.setVisibility(View.VISIBLE);
            fragment.tipLayout.setVisibility(View.VISIBLE);
        }
        // A later page that failed is asked for again on the next pull-up.
        if (fragment.page > 1) {
            fragment.page--;
        }
    }
}
