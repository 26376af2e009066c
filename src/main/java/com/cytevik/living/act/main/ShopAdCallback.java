/*
 * Loads ShoppingNewAct's top banner ads as a list of ShopHeaderTop and stores the list in
 * activity.headerTops. The cached and network paths run the same display steps. They show the
 * pager and indicator, create the ShopTopAdAdpter on first use or refresh the existing one, and
 * then redraw the dots through updateAdDots. onCacheLoaded also records cachedResult, which
 * onFailure reads to decide whether to show the header and filter again.
 */
package com.cytevik.living.act.main;

import android.view.View;

import com.cytevik.living.adapter.buy.ShopTopAdAdpter;
import com.cytevik.living.entity.buy.ShopHeaderTop;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class ShopAdCallback extends com.cytevik.living.request.callback.ResponseCallback<String>
{
    final ShoppingNewAct activity;

    ShopAdCallback(ShoppingNewAct activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(com.cytevik.living.request.error.RequestError error, String message)
    {
        // The toast appears on every failure, whether or not cached ads are already on screen.
        ToastUtils.showToastById(this.activity, 2131492989);

        // Header and filter are shown again only when cachedResult holds no text.
        if (AppUtils.isEmptyOrNullText(this.activity.cachedResult))
        {
            this.activity.headerView.setVisibility(View.VISIBLE);
            this.activity.filterLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCacheLoaded(String result)
    {
        // Stored before any parsing, even when the result is empty.
        this.activity.cachedResult = result;

        if (!AppUtils.isEmptyOrNull(result))
        {
            ListData data = ResultParser.parseList(result, this.activity, ShopHeaderTop.class);

            // A null ListData skips all updates, so headerTops keeps its earlier value.
            if (data != null)
            {
                this.activity.headerTops = data.getList();

                // An empty ad list leaves the pager and indicator with whatever visibility they
                // had before.
                if (!this.activity.headerTops.isEmpty())
                {
                    this.activity.pageIndicator.setVisibility(View.VISIBLE);
                    this.activity.topAdPager.setVisibility(View.VISIBLE);

                    // The adapter is built once and then reused; later loads only swap its data,
                    // so the pager never receives a second adapter.
                    if (this.activity.topAdAdapter != null)
                    {
                        Logger.log("adAd---已经初始化---");
                        this.activity.topAdAdapter.updateData(this.activity.headerTops);
                        this.activity.updateAdDots();
                    }
                    else
                    {
                        Logger.log("adAd---初始化---");
                        this.activity.topAdAdapter = new ShopTopAdAdpter(this.activity, this.activity.headerTops);
                        // In both branches updateAdDots runs only after the adapter holds the new
                        // list, so the dots match it.
                        this.activity.topAdPager.setAdapter(this.activity.topAdAdapter);
                        this.activity.topAdPager.setScrollDurationFactor(1.0D);
                        this.activity.updateAdDots();
                    }
                }
            }
        }
    }

    @Override
    public void onSuccess(com.cytevik.living.request.HttpResponse2<String> response)
    {
        // The network reply goes through the same steps as the cached one, but it does not touch
        // cachedResult.
        ListData data = ResultParser.parseList(response, this.activity, ShopHeaderTop.class);

        if (data != null)
        {
            this.activity.headerTops = data.getList();

            if (!this.activity.headerTops.isEmpty())
            {
                this.activity.pageIndicator.setVisibility(View.VISIBLE);
                this.activity.topAdPager.setVisibility(View.VISIBLE);

                if (this.activity.topAdAdapter != null)
                {
                    Logger.log("adAd---已经初始化---");
                    this.activity.topAdAdapter.updateData(this.activity.headerTops);
                    this.activity.updateAdDots();
                }
                else
                {
                    Logger.log("adAd---初始化---");
                    this.activity.topAdAdapter = new ShopTopAdAdpter(this.activity, this.activity.headerTops);
                    this.activity.topAdPager.setAdapter(this.activity.topAdAdapter);
                    this.activity.topAdPager.setScrollDurationFactor(1.0D);
                    this.activity.updateAdDots();
                }
            }
        }
    }
}
