/*
 * Fills OrderListFragment's order list from a cached response and from network replies, writing
 * straight into the fragment's fields. A cached result is shown only while page is 1 and it parses
 * to at least one order. A network reply for page 1 replaces the list and adapter, while any other
 * page is appended, and hasNext from each reply decides whether pull-up loading stays enabled. On
 * failure a later page number is stepped back by one. The error layout appears only when page 1
 * fails and nothing was cached.
 */
package com.cytevik.living.fragment.buy;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.adapter.buy.OrderAdapter;
import com.cytevik.living.entity.buy.Order;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode;

import java.util.List;

class OrderListCallback extends ResponseCallback<String> {

    final OrderListFragment outerFragment;


    OrderListCallback(OrderListFragment outerFragment) {
        this.outerFragment = outerFragment;
    }

    @Override
    public void onCacheLoaded(final String data) {

        // Stored even when empty, so onFailure can tell whether anything was shown from cache.
        outerFragment.cachedResult = data;
        if (!AppUtils.isEmptyOrNull(data) && outerFragment.page == 1) {

            outerFragment.loadingView.setVisibility(View.GONE);
            ListData listData = ResultParser.parseList(data, outerFragment.activity, Order.class);
            if (listData != null) {

                List mList = listData.getList();
                if (mList != null && mList.size() > 0) {

                    outerFragment.orders.clear();
                    outerFragment.orders = mList;
                    outerFragment.adapter = new OrderAdapter(outerFragment.activity, outerFragment.orders);
                    outerFragment.listView.setAdapter(outerFragment.adapter);
                    // The cache path does not read hasNext, so only pull-down refresh is offered
                    // until a network reply sets the mode.
                    outerFragment.refreshListView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
                    outerFragment.refreshListView.setRefreshing(false);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(HttpResponse2<String> response) {

        Logger.log(response.result);
        outerFragment.refreshListView.onRefreshComplete();

        outerFragment.loadingView.setVisibility(View.GONE);
        // When parseList returns null, only the loading view is hidden and the refresh ended; the
        // list, paging mode and hasNext stay as they were.
        ListData listData = ResultParser.parseList(response, outerFragment.activity, Order.class);
        if (listData != null) {

            outerFragment.hasNext = listData.getHasNext();
            List mList = listData.getList();
            if (outerFragment.page == 1) {

                outerFragment.orders.clear();
                // The fresh list object becomes the fragment's list, and a new adapter is built
                // over it.
                outerFragment.orders = mList;
                outerFragment.adapter = new OrderAdapter(outerFragment.activity, outerFragment.orders);
                outerFragment.listView.setAdapter(outerFragment.adapter);
            } else {

                // Appends to the adapter that an earlier page-1 load created.
                outerFragment.adapter.addAll(mList);
                outerFragment.orders.addAll(mList);
            }

            // Example: hasNext true on page 2 keeps both pull directions; false leaves only
            // pull-down, so no page 3 is asked for.
            if (outerFragment.hasNext) {

                outerFragment.refreshListView.setMode(PullToRefreshMode.BOTH);
            } else {

                outerFragment.refreshListView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
            }
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {

        ToastUtils.showToastById(outerFragment.activity, R.string.request_error_happened);
        outerFragment.refreshListView.onRefreshComplete();
        if (outerFragment.page == 1 && AppUtils.isEmptyOrNull(outerFragment.cachedResult)) {

            outerFragment.loadingView.setVisibility(View.VISIBLE);
            outerFragment.networkErrorLayout.setVisibility(View.VISIBLE);
        }
        // A later page that failed is asked for again on the next pull-up.
        if (outerFragment.page > 1) {
            outerFragment.page--;
        }
    }
}
