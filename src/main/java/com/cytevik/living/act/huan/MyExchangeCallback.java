/*
 * Applies list responses for MyExchangeFragment to its fields and views, like the hot-exchange
 * callback with three differences. Cached text is shown for any page. A reply also switches the
 * list between pull-down only and both directions by hasMore. A failure rolls page back without
 * touching hasMore.
 */
package com.cytevik.living.act.huan;

import android.text.TextUtils;
import android.view.View;

import com.cytevik.living.entity.huan.Exchange;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode;

class MyExchangeCallback extends ResponseCallback<String> {
	final MyExchangeFragment fragment;

	MyExchangeCallback(MyExchangeFragment fragment)
	{
		this.fragment = fragment;
	}

	/**
	 * cachedResult is stored even when empty so onFailure can tell whether anything was shown. If
	 * parsing returns null, the method stops before changing the list mode or the header.
	 */
	@Override
	public void onCacheLoaded(String result) {
		this.fragment.cachedResult = result;
		if(!AppUtils.isEmptyOrNull(result))
		{
			ListData<Exchange> listData = ResultParser.parseListQuietly(result,
					this.fragment.context, Exchange.class);
			if(listData == null) { return; }
			this.fragment.exchanges = listData.getList();
			this.fragment.showExchanges(this.fragment.exchanges);
			this.fragment.pullListView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
			this.fragment.pullListView.setRefreshing(false);
			this.fragment.headerView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		this.fragment.pullListView.onRefreshComplete();
		this.fragment.headerView.setVisibility(View.GONE);
		ListData<Exchange> listData = ResultParser.parseList(response,
				this.fragment.context, Exchange.class);
		if(listData != null)
		{
			this.fragment.headerView.setVisibility(View.GONE);
			this.fragment.exchanges = listData.getList();
			this.fragment.hasMore = listData.getHasNext();
			this.fragment.showExchanges(this.fragment.exchanges);
			// Pull-up is only enabled while the server reports a next page: hasMore true gives
			// BOTH, and false limits the list to pull-down refresh.
			if(fragment.hasMore) {
                fragment.pullListView.setMode(PullToRefreshMode.BOTH);
            } else {
                fragment.pullListView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
            }
		}
	}

	/**
	 * Example: a failure on page 2 sets page to 1. Only a failed page 1 with no cached text shows
	 * the header and tabBar again, so cached rows stay visible.
	 */
	@Override
	public void onFailure(RequestError error, String msg) {
		this.fragment.pullListView.onRefreshComplete();
		ToastUtils.showToastById(this.fragment.context, 2131492989);
		if(TextUtils.isEmpty(this.fragment.cachedResult) && this.fragment.page==1)
		{
			this.fragment.headerView.setVisibility(View.VISIBLE);
			this.fragment.tabBar.setVisibility(View.VISIBLE);
		}
		// A later page that failed is asked for again on the next pull-up.
		if(this.fragment.page>1)
		{
			this.fragment.page--;
		}
	}
}
