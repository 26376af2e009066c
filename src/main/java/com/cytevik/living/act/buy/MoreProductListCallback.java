/*
 * Feeds paged Shop results into MoreProductListAct's pull-to-refresh list, keyed by pageIndex. A
 * cached payload can fill page 1 before the network answers. A network page 1 rebuilds the adapter
 * with the owner's cart icon, while later pages append to it. hasNext picks pull-down-only or
 * both-way pulling. On failure a pageIndex above 1 is stepped back, and loadingView with
 * bottomLayout covers the screen only when page 1 has nothing cached.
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

class MoreProductListCallback extends ResponseCallback<String> {
    final MoreProductListAct owner;

    MoreProductListCallback(MoreProductListAct act) {
        super();
        this.owner = act;
    }

    @Override
    public void onCacheLoaded(String cached) {
        // Kept for onFailure, which checks it before showing loadingView.
        this.owner.cachedResult = cached;
        // Cache is applied only for page 1. View.GONE hides loadingView.
        if(!AppUtils.isEmptyOrNull(cached) && this.owner.pageIndex == 1) {
            this.owner.loadingView.setVisibility(View.GONE);
            ListData data = ResultParser.parseListQuietly(cached, this.owner, Shop.class);
            if(data != null) {
                List products = data.getList();
                // The cached list replaces any adapter and is given the cart icon, as on the live
                // page 1 path, so both show the same rows.
                this.owner.productAdapter = new ShopCartAdapter(this.owner, products, this.owner, true);
                this.owner.productAdapter.setCartIcon(this.owner.cartIcon);
                this.owner.listView.setAdapter(this.owner.productAdapter);
                // Only pull-down is allowed here, because hasNext is read only from a live
                // response.
                this.owner.productList.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
                this.owner.productList.setRefreshing(false);
            }
        }

    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        // Completing the refresh and hiding loadingView happen before parsing, so they apply even
        // when parseList returns null.
        this.owner.productList.onRefreshComplete();
        this.owner.loadingView.setVisibility(View.GONE);
        ListData data = ResultParser.parseList(response, this.owner, Shop.class);
        if(data != null) {
            this.owner.hasNext = data.getHasNext();
            List products = data.getList();
            if(this.owner.pageIndex == 1) {
                // Page 1 rebuilds the adapter, dropping cached or earlier rows, so a pull-down
                // refresh shows only current data.
                this.owner.productAdapter = new ShopCartAdapter(this.owner, products, this.owner, true);
                this.owner.productAdapter.setCartIcon(this.owner.cartIcon);
                this.owner.listView.setAdapter(this.owner.productAdapter);
            } else {
                // Later pages append to the adapter built for page 1, which must already exist.
                this.owner.productAdapter.addAll(products);
            }

            // BOTH also allows pulling up from the bottom. When hasNext is false, only pull-down
            // refresh is offered.
            if(this.owner.hasNext) {
                this.owner.productList.setMode(PullToRefreshMode.BOTH);
            } else {
                this.owner.productList.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
            }
        }

    }

    @Override
    public void onFailure(RequestError error, String message) {
        this.owner.productList.onRefreshComplete();
        if(this.owner.pageIndex == 1 && AppUtils.isEmptyOrNull(this.owner.cachedResult)) {
            this.owner.loadingView.setVisibility(View.VISIBLE);
            this.owner.bottomLayout.setVisibility(View.VISIBLE);
        }

        if(this.owner.pageIndex > 1) {
            // pageIndex never drops below 1; e.g. a failure while pageIndex is 2 leaves it at 1.
            this.owner.pageIndex--;
        }

        ToastUtils.showToastById(this.owner, 2131492989);
    }
}
