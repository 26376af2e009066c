/*
 * Handles paged store search results for SearchProductAct, sharing page, hasNext, storeAdapter and
 * the pull list with it. onCacheLoaded shows cached page-1 results at once. onSuccess rebuilds the
 * adapter for page 1 or appends for later pages, then sets the pull mode from hasNext. onFailure
 * steps page back by one and toasts. A null or empty first page reveals the empty-state title and
 * subtitle.
 */
package com.cytevik.living.act.buy;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.entity.buy.DownstairsShop;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.adapter.buy.DownstairsShopAdapter;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode;

import java.util.List;

class SearchDownstairsShopCallback extends ResponseCallback<String>{
	final SearchProductAct activity;
	SearchDownstairsShopCallback(SearchProductAct activity){
		this.activity = activity;
	}
	@SuppressWarnings("unchecked")
	@Override
	public void onCacheLoaded(String res) {
		// Cache is used only when it is non-empty and the search is on page 1.
		if(!AppUtils.isEmptyOrNull(res) && activity.page == 1){
			ListData data = ResultParser.parseListQuietly(res, activity, DownstairsShop.class);
			if(data!=null){
				List<DownstairsShop> shopList = (List<DownstairsShop>) data.getList();
				// Nothing in this callback hides the empty-state views again; the adapter is still
				// built with the empty or null list.
				if(shopList == null || shopList.size() == 0){
					activity.emptyTitle.setVisibility(View.VISIBLE);
					activity.emptySubtitle.setVisibility(View.VISIBLE);
				}
				// The adapter is replaced outright, so cached results become the whole list.
				activity.storeAdapter = new DownstairsShopAdapter(activity,shopList);
				activity.listView.setAdapter(activity.storeAdapter);
				// Pull-up stays off until the network reply reports more pages.
				activity.pullListView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
				activity.pullListView.setRefreshing(false);
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(HttpResponse2<String> response) {
		// Refresh ends before parsing, so the indicator stops even when data is null.
		activity.pullListView.onRefreshComplete();
		// 数据解析
		ListData data = ResultParser.parseList(response, activity, DownstairsShop.class);
		if (data != null) {
			// A true hasNext enables pull-up loading.
			activity.hasNext = data.getHasNext();
			List<DownstairsShop> shopList = (List<DownstairsShop>) data.getList();
			// Page 1 replaces the adapter; later pages append to the one page 1 built.
			if(activity.page == 1){
				if(shopList == null || shopList.size() == 0){
					activity.emptyTitle.setVisibility(View.VISIBLE);
					activity.emptySubtitle.setVisibility(View.VISIBLE);
				}
				activity.storeAdapter = new DownstairsShopAdapter(activity,shopList);
				activity.listView.setAdapter(activity.storeAdapter);
			}else{
				activity.storeAdapter.addAll(shopList);
			}
			// Example: a page 2 reply with hasNext true enables both pull directions so page 3 can
			// be fetched.
			if (activity.hasNext) {
				activity.pullListView.setMode(PullToRefreshMode.BOTH);
			} else {
				activity.pullListView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
			}
		}
	}
	
	@Override
	public void onFailure(RequestError error, String msg) {
		activity.pullListView.onRefreshComplete();
		// Page 1 stays at 1; for example page 4 becomes 3 after a failed load.
		if (activity.page > 1) {
			activity.page--;
		}
		// The toast shows for every failure; no error view is used on this screen.
		ToastUtils.showToastById(activity, R.string.message_no_network);
	}
}
