/*
 * Loads a RepairFragment's repair records from a cached response string and from the network. The
 * cache is shown only for page 1 and only when it is not empty. A success passes the parsed list
 * to showRepairs and sets hasMore. A failure on page 1 with no lastResponse shows the loading and
 * error views. A failure on a later page steps page back and sets hasMore again, so
 * RepairLoadMoreListener requests that page once more.
 */
package com.cytevik.living.fragment;

import android.view.View;

import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.entity.property.RepairInfo;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode;

import java.util.List;

/**
 * 报修记录网络请求的回调
 */
class RepairInfoCallback extends ResponseCallback<String> {
    final RepairFragment fragment;

    RepairInfoCallback(RepairFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCacheLoaded(String t) {
        // Cached data is used only for the first page, and an empty or null string is skipped.
        if (fragment.page == 1 && !AppUtils.isEmptyOrNull(t)) {
            try {
                ListData data = ResultParser.parseListQuietly(t, fragment.activity, RepairInfo.class);
                List<RepairInfo> repairs = data.getList();
                if (repairs != null) {
                    fragment.showRepairs(repairs);
                    // Pull-up paging is turned off while only cached rows are shown.
                    fragment.refreshListView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
                    fragment.refreshListView.setRefreshing(false);
                    fragment.loadingView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Logger.log(e.toString());
            }
        }
    }

    @Override
    public void onSuccess(HttpResponse2<String> result) {
        // Refresh and loading views are reset before parsing, so they clear even when parsing
        // returns null.
        fragment.refreshListView.onRefreshComplete();
        fragment.loadingView.setVisibility(View.GONE);
        ListData data = ResultParser.parseList(result, fragment.activity, RepairInfo.class);
        if (data != null) {
            List<RepairInfo> repairs = data.getList();
            fragment.showRepairs(repairs);
            // hasMore is set from a successful parse, and RepairLoadMoreListener reads it.
            fragment.hasMore = data.getHasNext();
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        fragment.refreshListView.onRefreshComplete();
        // When the activity is gone or finishing, the method stops after ending the refresh,
        // without a toast or view changes.
        if (fragment.activity == null || fragment.activity.isFinishing()) {
            return;
        }

        ToastUtils.showToastById(fragment.activity, 2131492989);
        // lastResponse acts like a cache here: when it holds data, the list stays visible and the
        // error view is not shown.
        if (fragment.page == 1 && AppUtils.isEmptyOrNull(fragment.lastResponse)) {
            fragment.loadingView.setVisibility(View.VISIBLE);
            fragment.errorLayout.setVisibility(View.VISIBLE);
        }
        // A later page that failed is asked for again when the last row shows once more.
        if (fragment.page > 1) {
            fragment.page--;
            fragment.hasMore = true;
        }
    }
}
