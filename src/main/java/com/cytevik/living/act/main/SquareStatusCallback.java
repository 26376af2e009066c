/*
 * Reads the boolean "status" field that sets SquareAct's inXanadu, then updates the title text and
 * xanaduEntry to match. The cached reply then calls loadMicroblogList. The network reply clears
 * firstLoad and calls loadMicroblogListCached and loadTopAds. onFailure checks cachedResult, set
 * on the cache path, to decide on the error view.
 */
package com.cytevik.living.act.main;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class SquareStatusCallback extends com.cytevik.living.request.callback.ResponseCallback<String>
{
    final SquareAct activity;

    SquareStatusCallback(SquareAct activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(com.cytevik.living.request.error.RequestError error, String message)
    {
        this.activity.refreshListView.onRefreshComplete();
        // Every failure stops the refresh and shows the toast before the page checks run.
        ToastUtils.showToastById(this.activity, 2131492989);

        // The error view appears only on page 1 of the first load, and only when cachedResult
        // holds the literal text "null".
        if (this.activity.page == 1 && this.activity.firstLoad && "null".equals(this.activity.cachedResult))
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
    public void onCacheLoaded(String result)
    {
        // Stored before the page and emptiness checks run.
        this.activity.cachedResult = result;

        if (this.activity.page == 1 && !AppUtils.isEmptyOrNull(result))
        {
            String parsed = ResultParser.parseResult(result, this.activity);

            if (!TextUtils.isEmpty(parsed))
            {
                // fastjson's getBooleanValue returns false when the field is absent, so a reply
                // without "status" counts as false.
                boolean status = JSON.parseObject(parsed).getBooleanValue("status");

                // A status change restarts paging. For example, page 3 with inXanadu false and a
                // reply of true starts again at page 1.
                if (this.activity.inXanadu != status)
                {
                    this.activity.page = 1;
                }

                this.activity.inXanadu = status;

                // True shows one title and makes the entry visible; false shows the other title
                // and hides the entry with GONE.
                if (this.activity.inXanadu)
                {
                    this.activity.titleView.setText("世外桃源");
                    this.activity.xanaduEntry.setVisibility(View.VISIBLE);
                }
                else
                {
                    this.activity.titleView.setText("街坊");
                    this.activity.xanaduEntry.setVisibility(View.GONE);
                }

                this.activity.loadMicroblogList();
            }
        }
    }

    @Override
    public void onSuccess(com.cytevik.living.request.HttpResponse2<String> response)
    {
        // firstLoad is cleared before parsing, so even a reply that parses to nothing ends the
        // first-load state that onFailure checks.
        this.activity.firstLoad = false;
        String parsed = ResultParser.parseResult(response, this.activity);

        if (!TextUtils.isEmpty(parsed))
        {
            boolean status = JSON.parseObject(parsed).getBooleanValue("status");

            if (this.activity.inXanadu != status)
            {
                this.activity.page = 1;
            }

            this.activity.inXanadu = status;

            if (this.activity.inXanadu)
            {
                this.activity.titleView.setText("世外桃源");
                this.activity.xanaduEntry.setVisibility(View.VISIBLE);
            }
            else
            {
                this.activity.titleView.setText("街坊");
                this.activity.xanaduEntry.setVisibility(View.GONE);
            }

            // The network path reloads both the list and the top ads under the new status.
            this.activity.loadMicroblogListCached();
            this.activity.loadTopAds();
        }
    }
}
