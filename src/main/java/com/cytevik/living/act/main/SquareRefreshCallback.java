/*
 * Loads SquareAct's microblog list page by page, with activity.page choosing between replacing and
 * appending. The cached copy is shown only for page 1. The network reply replaces the adapter on
 * page 1, appends on later pages, stores hasNext and sets the pull-to-refresh mode. On failure the
 * refresh ends, a toast appears, page 1 shows the error view and a later page number is stepped
 * back.
 */
package com.cytevik.living.act.main;

import android.view.View;

import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.entity.square.Weibo;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

import java.util.List;

class SquareRefreshCallback extends com.cytevik.living.request.callback.ResponseCallback<String>
{
    final SquareAct activity;

    SquareRefreshCallback(SquareAct activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(com.cytevik.living.request.error.RequestError error, String message)
    {
        // The refresh animation stops before anything else, so a failed request never leaves the
        // spinner running.
        this.activity.refreshListView.onRefreshComplete();
        ToastUtils.showToastById(this.activity, 2131492989);

        // Only a first-page failure reveals the root and error views; failures on later pages keep
        // the list already shown.
        if (this.activity.page == 1)
        {
            this.activity.rootView.setVisibility(View.VISIBLE);
            this.activity.errorView.setVisibility(View.VISIBLE);
        }
        // A later page that failed is asked for again on the next pull-up.
        if (this.activity.page > 1)
        {
            this.activity.page--;
        }
    }

    @Override
    public void onSuccess(com.cytevik.living.request.HttpResponse2<String> response)
    {
        this.activity.refreshListView.onRefreshComplete();
        // Hiding rootView on every success undoes the root view shown by an earlier page-1
        // failure.
        this.activity.rootView.setVisibility(View.GONE);
        ListData data = ResultParser.parseList(response, this.activity, Weibo.class);

        if (data != null)
        {
            List list = data.getList();

            if (this.activity.page == 1)
            {
                // A null or empty first page shows the top container instead. For example, 0 posts
                // shows it and 10 posts hide it.
                if (list != null && list.size() != 0)
                {
                    this.activity.topContainer.setVisibility(View.GONE);
                }
                else
                {
                    this.activity.topContainer.setVisibility(View.VISIBLE);
                }

                this.activity.weiboAdapter = new com.cytevik.living.adapter.square.SquareWeiboAdapter(this.activity, list);
                this.activity.setupAdapters(this.activity.weiboAdapter);
            }
            else
            {
                // Appending assumes an earlier page-1 load created weiboAdapter.
                this.activity.weiboAdapter.addAll(list);
            }

            // BOTH allows pull-up for the next page; otherwise only pull-down remains.
            this.activity.hasNext = data.getHasNext();

            if (this.activity.hasNext)
            {
                this.activity.refreshListView.setMode(com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode.BOTH);
            }
            else
            {
                this.activity.refreshListView.setMode(com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode.PULL_DOWN_TO_REFRESH);
            }
        }
    }

    @Override
    public void onCacheLoaded(String result)
    {
        // The cache path handles the first page like a network load, but hasNext is not known yet,
        // so the mode stays pull-down only.
        if (!AppUtils.isEmptyOrNull(result) && this.activity.page == 1)
        {
            ListData data = ResultParser.parseListQuietly(result, this.activity, Weibo.class);

            if (data != null)
            {
                this.activity.rootView.setVisibility(View.GONE);
                List list = data.getList();

                if (list != null && list.size() != 0)
                {
                    this.activity.topContainer.setVisibility(View.GONE);
                }
                else
                {
                    this.activity.topContainer.setVisibility(View.VISIBLE);
                }

                this.activity.weiboAdapter = new com.cytevik.living.adapter.square.SquareWeiboAdapter(this.activity, list);
                this.activity.setupAdapters(this.activity.weiboAdapter);
                this.activity.refreshListView.setMode(com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode.PULL_DOWN_TO_REFRESH);

                // setRefreshing is called only when isRefreshing reports false, so a refresh that
                // is already running is left alone.
                if (!this.activity.refreshListView.isRefreshing())
                {
                    this.activity.refreshListView.setRefreshing(false);
                }
            }
        }
    }
}
