/*
 * Fills ShoppingNewAct's sectioned product list from a list of ShopIndexType, first from cache and
 * then from the network. activity.page picks the action: page 1 replaces the adapter and
 * reattaches the header, while later pages append to the existing adapter. The network reply also
 * stores hasNext and sets the pull-to-refresh mode from it. Every network result, success or
 * failure, ends the refresh animation.
 */
package com.cytevik.living.act.main;

import android.view.View;

import com.cytevik.living.entity.buy.ShopIndexType;
import com.cytevik.living.entity.json.ListData;

import java.util.List;

class ShopListCallback extends com.cytevik.living.request.callback.ResponseCallback<String>
{
    final ShoppingNewAct activity;

    ShopListCallback(ShoppingNewAct activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCacheLoaded(String result)
    {
        if (!com.cytevik.living.util.AppUtils.isEmptyOrNull(result))
        {
            // Cached data is shown only for page 1. For any page, the list is then limited to
            // pull-down until a network reply says whether more pages exist.
            if (this.activity.page == 1)
            {
                this.activity.headerView.setVisibility(View.GONE);
                ListData data = com.cytevik.living.util.ResultParser.parseList(result, this.activity, ShopIndexType.class);

                if (data != null)
                {
                    List list = data.getList();
                    this.activity.listAdapter = new com.cytevik.living.adapter.buy.ShopIndexSectionAdapter(this.activity, list);
                    // Removing the header before adding it keeps a single copy of it when page 1
                    // loads more than once.
                    this.activity.listView.removeHeaderView(this.activity.header);
                    this.activity.listView.addHeaderView(this.activity.header);
                    this.activity.listView.setAdapter(this.activity.listAdapter);
                }
            }

            this.activity.refreshList.setMode(com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode.PULL_DOWN_TO_REFRESH);
            this.activity.refreshList.setRefreshing(false);
        }
    }

    @Override
    public void onSuccess(com.cytevik.living.request.HttpResponse2<String> response)
    {
        // The refresh indicator stops first, even when the reply does not parse into a list.
        this.activity.refreshList.onRefreshComplete();
        this.activity.headerView.setVisibility(View.GONE);
        ListData data = com.cytevik.living.util.ResultParser.parseList(response, this.activity, ShopIndexType.class);

        if (data != null)
        {
            List list = data.getList();

            if (this.activity.page == 1)
            {
                this.activity.listAdapter = new com.cytevik.living.adapter.buy.ShopIndexSectionAdapter(this.activity, list);
                this.activity.listView.removeHeaderView(this.activity.header);
                this.activity.listView.addHeaderView(this.activity.header);
                this.activity.listView.setAdapter(this.activity.listAdapter);
            }
            else
            {
                // Appending relies on an earlier page-1 load having created listAdapter.
                this.activity.listAdapter.addAll(list);
            }

            // BOTH enables pull-up to fetch the next page; otherwise only pull-down remains.
            this.activity.hasNext = data.getHasNext();

            if (this.activity.hasNext)
            {
                this.activity.refreshList.setMode(com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode.BOTH);
            }
            else
            {
                this.activity.refreshList.setMode(com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode.PULL_DOWN_TO_REFRESH);
            }
        }
    }

    @Override
    public void onFailure(com.cytevik.living.request.error.RequestError error, String message)
    {
        // A failed request only stops the refresh indicator; the page number and the list stay as
        // they were.
        this.activity.refreshList.onRefreshComplete();
    }
}
