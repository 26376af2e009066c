/*
 * Fills HotPointList from its paged list request. A cached response for page 1 is shown first, and
 * the network result then replaces the list and sets hasNext. A failure shows an error toast and
 * steps the page back. The list's page, hasNext and cachedResult fields are shared with
 * HotPointRefreshListener, which raises page and reloads while hasNext holds.
 */
package com.cytevik.living.act.square;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.entity.square.HotPoint;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class HotPointListCallback extends ResponseCallback<String> {
    final HotPointList list;

    HotPointListCallback(HotPointList list) {
        this.list = list;
    }

    /**
     * The cached text is kept, and onFailure checks it to tell whether cached data exists. Only
     * the first page is filled from the cache.
     */
    @Override
    public void onCacheLoaded(String data) {
        list.cachedResult = data;
        if (!AppUtils.isEmptyOrNull(data) && list.page == 1) {
            ListData listData = ResultParser.parseListQuietly(data, list, HotPoint.class);
            list.setHotPoints(listData.getList());
            list.listView.setRefreshing(false);
            list.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        list.progressBar.setVisibility(View.GONE);
        // The spinner and the pull-to-refresh indicator are both stopped before parsing, so they
        // end even when the reply can't be parsed.
        list.listView.onRefreshComplete();
        ListData listData = ResultParser.parseList(response, list, HotPoint.class);
        if (listData != null) {
            // hasNext is only updated when parsing gives a result, so a rejected reply keeps the
            // earlier value.
            list.setHotPoints(listData.getList());
            list.hasNext = listData.getHasNext();
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        list.progressBar.setVisibility(View.GONE);
        list.listView.onRefreshComplete();
        ToastUtils.showToastById(list, R.string.server_error);

        // This applies only when the first page failed and no cached text was shown, which leaves
        // the screen with no rows.
        if (list.page == 1 && AppUtils.isEmptyOrNull(list.cachedResult)) {
            list.progressBar.setVisibility(View.VISIBLE);
            list.bottomLayout.setVisibility(View.VISIBLE);
        }
        // A later page that failed is asked for again when the last row shows once more.
        if (list.page > 1) {
            list.page--;
        }
    }
}
