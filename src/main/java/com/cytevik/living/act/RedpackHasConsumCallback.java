/*
 * Drives the paged list of consumed red packs in RedpackHasConsumAct. A cached reply may show page
 * one first, then the network reply replaces or extends the list. Failures roll the page number
 * back. It shares page, hasNext, cachedResult, adapter and the views with the activity.
 */
package com.cytevik.living.act;

import android.view.View;

import com.cytevik.living.R;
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

class RedpackHasConsumCallback extends ResponseCallback<String> {
    final RedpackHasConsumAct activity;

    RedpackHasConsumCallback(RedpackHasConsumAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCacheLoaded(String responseString) {
        // Stored even when it is empty. onFailure reads it to decide on the error view.
        activity.cachedResult = responseString;
        // Only page one is painted from cache, and only when the cached list has entries.
        if (!AppUtils.isEmptyOrNull(responseString) && activity.page == 1) {
            activity.loadingView.setVisibility(View.GONE);
            ListData<RedPack> data = ResultParser.parseListQuietly(responseString, activity, RedPack.class);
            if (data != null) {
                List<RedPack> list = data.getList();
                if (list != null && list.size() > 0) {
                    activity.adapter = new RedPackAdapter(activity, list);
                    activity.innerListView.setAdapter(activity.adapter);
                    activity.listView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
                    // Pull-up stays off until the network reply sets hasNext.
                    activity.listView.setRefreshing(false);
                }
            }
        }
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        activity.listView.onRefreshComplete();
        activity.loadingView.setVisibility(View.GONE);
        ListData<RedPack> data = ResultParser.parseList(response, activity, RedPack.class);
        if (data != null) {
            // hasNext decides below whether pull-up is enabled.
            activity.hasNext = data.getHasNext();
            List<RedPack> list = data.getList();
            // Every item from the network is marked type 1 before display. Items shown from cache
            // are not marked this way.
            for (RedPack pack : list) {
                pack.setType(1);
            }
            // Page one replaces the adapter. Later pages append through addAll.
            if (activity.page == 1) {
                activity.adapter = new RedPackAdapter(activity, list);
                activity.innerListView.setAdapter(activity.adapter);
            } else {
                activity.adapter.addAll(list);
            }
            if (activity.hasNext) {
                // BOTH lets the user pull up for the next page; otherwise only pull-down refresh
                // stays.
                activity.listView.setMode(PullToRefreshMode.BOTH);
            } else {
                activity.listView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
            }
        }
    }

    @Override
    public void onFailure(RequestError error, String responseString) {
        activity.listView.onRefreshComplete();
        ToastUtils.showToastById(activity, R.string.exception_server);
        // The error view covers the list only when page one fails and no cache was stored. The
        // toast shows every time.
        if (activity.page == 1 && AppUtils.isEmptyOrNull(activity.cachedResult)) {
            activity.loadingView.setVisibility(View.VISIBLE);
            activity.errorView.setVisibility(View.VISIBLE);
        }
        // A later page that failed is asked for again on the next pull-up.
        if (activity.page > 1) {
            activity.page--;
        }
    }
}
