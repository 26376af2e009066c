/*
 * Shows the cached first page of SquareAct's microblog list. The network success and failure
 * handlers have empty bodies, so only cached text reaches the screen through this callback.
 */
package com.cytevik.living.act.main;

import android.view.View;

import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.entity.square.Weibo;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ResultParser;

import java.util.List;

class SquareListCallback extends com.cytevik.living.request.callback.ResponseCallback<String>
{
    final SquareAct activity;

    SquareListCallback(SquareAct activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(com.cytevik.living.request.error.RequestError error, String message)
    {
    }

    @Override
    public void onSuccess(com.cytevik.living.request.HttpResponse2<String> response)
    {
    }

    @Override
    public void onCacheLoaded(String result)
    {
        // Cached data applies only to page 1; later pages never take cached text.
        if (!AppUtils.isEmptyOrNull(result) && this.activity.page == 1)
        {
            ListData data = ResultParser.parseListQuietly(result, this.activity, Weibo.class);

            // A null ListData leaves the screen unchanged.
            if (data != null)
            {
                this.activity.rootView.setVisibility(View.GONE);
                List list = data.getList();

                // The top container shows only when the list is null or empty. Zero posts shows
                // it, and one post hides it.
                if (list != null && list.size() != 0)
                {
                    this.activity.topContainer.setVisibility(View.GONE);
                }
                else
                {
                    this.activity.topContainer.setVisibility(View.VISIBLE);
                }

                // A new SquareWeiboAdapter replaces any earlier one and is passed to
                // setupAdapters. The mode stays pull-down only, because this path never reads
                // hasNext.
                this.activity.weiboAdapter = new com.cytevik.living.adapter.square.SquareWeiboAdapter(this.activity, list);
                this.activity.setupAdapters(this.activity.weiboAdapter);
                this.activity.refreshListView.setMode(com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode.PULL_DOWN_TO_REFRESH);
            }
        }
    }
}
