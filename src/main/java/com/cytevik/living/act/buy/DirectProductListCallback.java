/*
 * Feeds paged Shop results into DirectProductListAct's pull-to-refresh list. A cached payload can
 * fill page 1 before the network answers. The network response then either rebuilds the adapter
 * for page 1 or appends to it for later pages. hasNext chooses between pull-down-only and both-way
 * pulling. On failure a page above 1 is stepped back, and the error view covers the screen only
 * when page 1 has nothing cached.
 */
package com.cytevik.living.act.buy;

import android.view.View;

import com.cytevik.living.adapter.buy.ShopCartAdapter;
import com.cytevik.living.entity.buy.Shop;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode;

import java.util.List;

class DirectProductListCallback extends ResponseCallback<String> {
    final DirectProductListAct owner;

    DirectProductListCallback(DirectProductListAct act) {
        super();
        this.owner = act;
    }

    @Override
    public void onCacheLoaded(String cached) {
        // Kept for onFailure, which reads it to decide whether the error view must cover an empty
        // screen.
        this.owner.cachedResult = cached;
        // Cache is applied only for page 1. View.GONE hides the error view.
        if(!AppUtils.isEmptyOrNull(cached) && this.owner.page == 1) {
            this.owner.networkErrorView.setVisibility(View.GONE);
            ListData data = ResultParser.parseListQuietly(cached, this.owner, Shop.class);
            if(data != null) {
                List products = data.getList();
                // The cached list replaces any existing adapter, and only pull-down is allowed
                // because hasNext is not read from the cache.
                this.owner.productAdapter = new ShopCartAdapter(this.owner, products, this.owner, true);
                this.owner.productAdapter.setCartIcon(this.owner.cartIcon);
                this.owner.productListView.setAdapter(this.owner.productAdapter);
                this.owner.productPullList.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
                this.owner.productPullList.setRefreshing(false);
            }
        }

    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        // The refresh indicator and error view are cleared before parsing, so they reset even when
        // parseList returns null.
        this.owner.productPullList.onRefreshComplete();
        this.owner.networkErrorView.setVisibility(View.GONE);
        ListData data = ResultParser.parseList(response, this.owner, Shop.class);
        if(data != null) {
            this.owner.hasNext = data.getHasNext();
            List products = data.getList();
            if(this.owner.page == 1) {
                // Page 1 builds a fresh adapter, discarding cached or earlier rows, so a pull-down
                // refresh shows only current data.
                this.owner.productAdapter = new ShopCartAdapter(this.owner, products, this.owner, true);
                this.owner.productAdapter.setCartIcon(this.owner.cartIcon);
                this.owner.productListView.setAdapter(this.owner.productAdapter);
            } else {
                // Later pages append to the adapter built for page 1, which must already exist by
                // then.
                this.owner.productAdapter.addAll(products);
            }

            // BOTH also allows pulling up from the bottom. When hasNext is false, only pull-down
            // refresh is offered.
            if(this.owner.hasNext) {
                this.owner.productPullList.setMode(PullToRefreshMode.BOTH);
            } else {
                this.owner.productPullList.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
            }
        }

    }

    @Override
    public void onFailure(RequestError error, String message) {
        this.owner.productPullList.onRefreshComplete();
        if(this.owner.page == 1 && AppUtils.isEmptyOrNull(this.owner.cachedResult)) {
            this.owner.networkErrorView.setVisibility(View.VISIBLE);
            this.owner.bottomLayout.setVisibility(View.VISIBLE);
        }

        if(this.owner.page > 1) {
            // Page 1 is never lowered, so page stays at least 1; e.g. a failure while page is 3
            // leaves it at 2.
            this.owner.page--;
        }

        ToastUtils.showToastById(this.owner, 2131492989);
    }
}
