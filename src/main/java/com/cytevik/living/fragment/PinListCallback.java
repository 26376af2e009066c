/*
 * Fills a PinFragment's shop list from two sources: a cached response string delivered before the
 * network result, and the network result itself. Cached data is used only for page 1. It shows the
 * shops at once, limits the list to pull-down refresh and hides the empty container. The network
 * result goes through showShops and updates hasNext. On failure, a later page rolls back both page
 * and hasNext so that the same page is requested again.
 */
package com.cytevik.living.fragment;

import android.view.View;

import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.entity.pin.PinShopInfo;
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
 * 拼团列表
 */
class PinListCallback extends ResponseCallback<String> {
    final PinFragment fragment;

    PinListCallback(PinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCacheLoaded(String result) {
        // Only the first page uses the cache; an empty or null cache string is ignored.
        if (fragment.page == 1 && !AppUtils.isEmptyOrNull(result)) {
            try {
                ListData data = ResultParser.parseListQuietly(result, fragment.hostActivity, PinShopInfo.class);
                List<PinShopInfo> pin = data.getList();
                if (pin != null) {
                    fragment.showShops(pin);
                    // With cached rows on screen, only pull-down refresh is offered until the
                    // network result arrives.
                    fragment.refreshList.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
                    fragment.refreshList.setRefreshing(false);
                    fragment.emptyContainer.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Logger.log(e.toString());
            }
        }
    }

    @Override
    public void onSuccess(HttpResponse2<String> result) {
        // The refresh ends and the empty container hides before parsing, so both happen even when
        // the result parses to null.
        fragment.refreshList.onRefreshComplete();
        fragment.emptyContainer.setVisibility(View.GONE);
        ListData data = ResultParser.parseList(result, fragment.hostActivity, PinShopInfo.class);
        if (data != null) {
            List<PinShopInfo> pin = data.getList();
            fragment.showShops(pin);
            // A null parse keeps the previous value.
            fragment.hasNext = data.getHasNext();
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        fragment.refreshList.onRefreshComplete();
        // When the host activity is gone or finishing, the method returns after stopping the
        // refresh and skips the toast and all view changes.
        if (fragment.hostActivity == null || fragment.hostActivity.isFinishing()) return;

        // The toast shows for every failure that reaches this point, on any page.
        ToastUtils.showToastById(fragment.hostActivity, 2131492989);
        // The empty and retry views appear only for a failed first page with an empty cachedResult.
        // Later pages keep the current list.
        if (fragment.page == 1 && AppUtils.isEmptyOrNull(fragment.cachedResult)) {
            fragment.emptyContainer.setVisibility(View.VISIBLE);
            fragment.retryLayout.setVisibility(View.VISIBLE);
        }
        // A later page that failed is asked for again when the last row shows once more.
        if (fragment.page > 1) {
            fragment.page--;
            fragment.hasNext = true;
        }
    }
}
