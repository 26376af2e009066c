/*
 * Applies list responses for HotExchangeFragment straight to its fields and views. Cached text can
 * fill page 1 first, a server reply then replaces the rows and sets hasMore, and a failure rolls
 * page back. It shares page, hasMore and cachedResult with the load-more and retry listeners,
 * which change page before calling loadPage.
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

/**
 * Applies exchange results to the fragment. The cached text is kept so that a later failure can
 * tell whether anything is already on screen.
 */
class HotExchangeCallback extends ResponseCallback<String> {
	final HotExchangeFragment fragment;

	HotExchangeCallback(HotExchangeFragment fragment)
	{
		this.fragment = fragment;
	}

	/**
	 * Stores the cache text even when it is empty, since onFailure tests it. Only page 1 shows
	 * cached rows. Whenever the text is non-empty, the list drops to pull-down only and the header
	 * is hidden, even if parsing gives null.
	 */
	@Override
	public void onCacheLoaded(String result) {
		this.fragment.cachedResult = result;
		if(this.fragment.page==1 && !AppUtils.isEmptyOrNull(result))
		{
			ListData<Exchange> listData = ResultParser.parseListQuietly(result,
					this.fragment.context, Exchange.class);
			if(listData != null) {
				this.fragment.exchanges = listData.getList();
				this.fragment.showExchanges(this.fragment.exchanges);
			}
			this.fragment.pullListView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
			this.fragment.pullListView.setRefreshing(false);
			this.fragment.headerView.setVisibility(View.GONE);
		}
	}

	/**
	 * The spinner and header are cleared before parsing, so they end even when parseList returns
	 * null. hasMore takes the server's next-page flag.
	 */
	@Override
	public void onSuccess(HttpResponse2<String> response) {
		this.fragment.pullListView.onRefreshComplete();
		this.fragment.headerView.setVisibility(View.GONE);
		ListData<Exchange> listData = ResultParser.parseList(response,
				this.fragment.context, Exchange.class);
		if(listData!=null)
		{
			this.fragment.headerView.setVisibility(View.GONE);
			this.fragment.exchanges = listData.getList();
			this.fragment.hasMore = listData.getHasNext();
			this.fragment.showExchanges(this.fragment.exchanges);
		}
	}

	@Override
	public void onFailure(RequestError error, String msg) {
		this.fragment.pullListView.onRefreshComplete();
		ToastUtils.showToastById(this.fragment.context, 2131492989);
		if(TextUtils.isEmpty(this.fragment.cachedResult) && this.fragment.page==1)
		{
			this.fragment.headerView.setVisibility(View.VISIBLE);
			this.fragment.tabBar.setVisibility(View.VISIBLE);
		}
		// A later page that failed is asked for again when the last row shows once more.
		if(this.fragment.page>1)
		{
			// Example: page 3 fails, so page returns to 2 and hasMore is true again.
			this.fragment.page--;
			this.fragment.hasMore = true;
		}
	}
}
