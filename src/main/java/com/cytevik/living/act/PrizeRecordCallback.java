/*
 * Drives the paged prize record list in MyPrizeRecordAct. A cached reply can paint page one early,
 * then the network reply replaces or extends the list. The pull-to-refresh mode follows whether
 * more pages exist. It shares page, hasNext, responseText, adapter and the views with the
 * activity.
 */
package com.cytevik.living.act;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.adapter.DrawRecordAdapter;
import com.cytevik.living.entity.DrawRecord;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode;

import java.util.List;

class PrizeRecordCallback extends ResponseCallback<String> {
    final MyPrizeRecordAct activity;

    PrizeRecordCallback(MyPrizeRecordAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCacheLoaded(String cacheResult) {
        // Saved even when empty, since onFailure checks it to decide whether page one has anything
        // to show.
        activity.responseText = cacheResult;
        // Cache is shown only for page one. For later pages it is stored but not displayed.
        if (!AppUtils.isEmptyOrNull(cacheResult) && activity.page == 1) {
            activity.loadingView.setVisibility(View.GONE);
            ListData<DrawRecord> data = ResultParser.parseListQuietly(cacheResult, activity, DrawRecord.class);
            if (data != null) {
                List<DrawRecord> records = data.getList();
                activity.adapter = new DrawRecordAdapter(activity, records);
                activity.listView.setAdapter(activity.adapter);
                // Pull-up stays off until the network reply reports whether more pages exist.
                activity.refreshListView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
                activity.refreshListView.setRefreshing(false);
            }
        }
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        activity.refreshListView.onRefreshComplete();
        activity.loadingView.setVisibility(View.GONE);
        ListData<DrawRecord> data = ResultParser.parseList(response, activity, DrawRecord.class);
        if (data != null) {
            activity.hasNext = data.getHasNext();
            List<DrawRecord> records = data.getList();
            // Page one builds a new adapter and shows the action button only when there are
            // records. Later pages append to the existing adapter, so that adapter must already
            // exist.
            if (activity.page == 1) {
                if (records != null && records.size() > 0) {
                    activity.actionButton.setVisibility(View.VISIBLE);
                } else {
                    activity.actionButton.setVisibility(View.GONE);
                }
                activity.adapter = new DrawRecordAdapter(activity, records);
                activity.listView.setAdapter(activity.adapter);
            } else {
                activity.adapter.appendRecords(records);
            }
            if (activity.hasNext) {
                // BOTH enables pull-up for the next page; otherwise only pull-down refresh
                // remains.
                activity.refreshListView.setMode(PullToRefreshMode.BOTH);
            } else {
                activity.refreshListView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
            }
        }
    }

    @Override
    public void onFailure(RequestError error, String responseString) {
        activity.refreshListView.onRefreshComplete();
        // The error view replaces the list only when page one failed and no cached data was
        // stored. The toast appears in every case.
        if (activity.page == 1 && AppUtils.isEmptyOrNull(activity.responseText)) {
            activity.loadingView.setVisibility(View.VISIBLE);
            activity.errorView.setVisibility(View.VISIBLE);
        }
        ToastUtils.showToastById(activity, R.string.exception_server);
    }
}
