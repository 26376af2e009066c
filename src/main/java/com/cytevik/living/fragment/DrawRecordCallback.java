/*
 * Applies a RecordFragment's draw-record list response to the screen. A pageType of 1 replaces the
 * records and installs a new adapter; any other value appends to the existing adapter and list.
 * The callback reads and writes the fragment's fields directly. It sets hasMore, copies that flag
 * into the host activity's hasMoreMap under the fragment's position, and switches pull-up paging
 * on or off. On failure it hides the loading view, ends the refresh animation and shows a toast.
 */
package com.cytevik.living.fragment;

import android.view.View;

import com.cytevik.living.adapter.DrawRecordAdapter;
import com.cytevik.living.entity.DrawRecord;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode;

import java.util.List;

class DrawRecordCallback extends ResponseCallback<String> {
    final RecordFragment fragment;
    /**
     * 1 marks a first-page load that rebuilds the list; every other value appends the new records.
     */
    private final int pageType;

    DrawRecordCallback(RecordFragment fragment, int type) {
        this.fragment = fragment;
        this.pageType = type;
    }

    @Override
    public void onSuccess(HttpResponse2<String> result) {
        fragment.loadingView.setVisibility(View.GONE);
        fragment.refreshListView.onRefreshComplete();
        ListData data = ResultParser.parseList(result, fragment.activity, DrawRecord.class);
        // When parsing yields null, the records, hasMore and the pull mode stay as they were; only
        // the loading and refresh views have been reset.
        if (data != null) {
            fragment.hasMore = data.getHasNext();
            List<DrawRecord> records = data.getList();
            if (pageType == 1) {
                fragment.records.clear();
                fragment.records = records;
                fragment.adapter = new DrawRecordAdapter(fragment.activity, fragment.records);
                fragment.listView.setAdapter(fragment.adapter);
            } else {
                fragment.adapter.appendRecords(records);
                fragment.records.addAll(records);
            }
            // The activity keeps one flag per fragment position; for example, fragment 2 with no
            // next page stores 2 → false.
            fragment.activity.hasMoreMap.put(fragment.position, fragment.hasMore);
            // BOTH lets pull-up fetch the next page; pull-down-only stops paging once the server
            // reports no next page.
            if (fragment.hasMore) {
                fragment.refreshListView.setMode(PullToRefreshMode.BOTH);
            } else {
                fragment.refreshListView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
            }
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        // Loading and refresh views are reset before the toast for every page, so a failed page
        // never leaves a spinner running.
        fragment.loadingView.setVisibility(View.GONE);
        fragment.refreshListView.onRefreshComplete();
        ToastUtils.showToastById(fragment.activity, 2131492989);

        // A later page that failed is asked for again on the next pull-up.
        if (fragment.page > 1) {
            fragment.page--;
        }
    }
}
