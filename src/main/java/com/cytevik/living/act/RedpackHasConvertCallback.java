/*
 * Fills the list on RedpackHasConvertAct from a cached copy first and then from the network.
 * onCacheLoaded stores the cached body and shows its items only for page 1. onSuccess tags every
 * item with type 0, replaces the adapter on page 1 or appends on later pages, and picks the pull
 * mode from hasNext. onFailure toasts, shows the error view only when page 1 has no cache to fall
 * back on, and steps page back.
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

class RedpackHasConvertCallback extends ResponseCallback<String> {

    final RedpackHasConvertAct activity;

    RedpackHasConvertCallback(RedpackHasConvertAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCacheLoaded(String content) {
        // The cached body is stored even when empty, so onFailure can tell whether cached items
        // were available.
        activity.cachedResult = content;
        if (!AppUtils.isEmptyOrNull(content) && activity.page == 1) {
            activity.loadingView.setVisibility(View.GONE);
            ListData<RedPack> listInfo = ResultParser.parseListQuietly(content,
                    activity, RedPack.class);
            if (listInfo != null) {
                List<RedPack> list = listInfo.getList();
                if (list != null && list.size() > 0) {
                    activity.adapter = new RedPackAdapter(activity, list);
                    activity.innerListView.setAdapter(activity.adapter);
                    // Cached data only ever allows pull-down; only the network response can switch
                    // the mode to BOTH.
                    activity.listView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
                    activity.listView.setRefreshing(false);
                }
            }
        }
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        // The refresh indicator is stopped before parsing, so it ends even when parseList returns
        // null.
        activity.listView.onRefreshComplete();
        activity.loadingView.setVisibility(View.GONE);
        ListData<RedPack> listInfo = ResultParser.parseList(response,
                activity, RedPack.class);
        if (listInfo != null) {
            // hasNext decides, further down, whether pull-up is allowed.
            activity.hasNext = listInfo.getHasNext();
            List<RedPack> list = listInfo.getList();
            for (RedPack redPack : list) {
                // Every network item is tagged with type 0 before it reaches the adapter. Cached
                // items are shown without this step.
                redPack.setType(0);
            }
            // Page 1 replaces whatever adapter the cache created. Later pages append to the
            // existing adapter, which depends on page 1 having built it.
            if (activity.page == 1) {
                activity.adapter = new RedPackAdapter(activity, list);
                activity.innerListView.setAdapter(activity.adapter);
            } else {
                activity.adapter.addAll(list);
            }
            if (activity.hasNext) {
                activity.listView.setMode(PullToRefreshMode.BOTH);
            } else {
                activity.listView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
            }
        }
    }

    @Override
    public void onFailure(RequestError error, String content) {
        activity.listView.onRefreshComplete();
        ToastUtils.showToastById(activity, R.string.toast_net_error);
        // For example, a first-page failure after the cache showed items keeps the cached list
        // visible and only toasts.
        if (activity.page == 1 && AppUtils.isEmptyOrNull(activity.cachedResult)) {
            activity.loadingView.setVisibility(View.VISIBLE);
            activity.errorView.setVisibility(View.VISIBLE);
        }
        // A later page that failed is asked for again on the next pull-up.
        if (activity.page > 1) {
            // For example, a failed page 3 sets page back to 2, so the next increment asks for
            // page 3 again.
            activity.page--;
        }
    }
}
