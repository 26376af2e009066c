/*
 * Handles paged product search results for SearchProductAct through the shared page, hasNext,
 * productAdapter and pull list fields. onCacheLoaded puts a cached first page up immediately.
 * onSuccess builds a fresh ShopCartAdapter for page 1 or appends later pages, then sets the pull
 * mode from hasNext. onFailure rolls page back by one and toasts. An empty or null first page
 * shows the empty-state title and subtitle.
 */
package com.cytevik.living.act.buy;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.entity.buy.Shop;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.adapter.buy.ShopCartAdapter;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode;

import java.util.List;

class SearchProductCallback extends ResponseCallback<String>{
	final SearchProductAct activity;
	SearchProductCallback(SearchProductAct activity){
		this.activity = activity;
	}
	@SuppressWarnings("unchecked")
	@Override
	public void onCacheLoaded(String res) {
		// Only non-empty cached text is used, and only for the first page.
		if(!AppUtils.isEmptyOrNull(res) && activity.page == 1){
			ListData data = ResultParser.parseListQuietly(res, activity, Shop.class);
			if(data!=null){
				List<Shop> productList = (List<Shop>) data.getList();
				// The empty-state views are turned on here but not hidden when results exist.
				if(productList == null || productList.size() == 0){
					activity.emptyTitle.setVisibility(View.VISIBLE);
					activity.emptySubtitle.setVisibility(View.VISIBLE);
				}
				activity.productAdapter = new ShopCartAdapter(activity,productList, activity,true);
				// Animation is switched off on every adapter this callback builds, cached or
				// fresh.
				activity.productAdapter.setShowAnimation(false);
				activity.listView.setAdapter(activity.productAdapter);
				// Cached data never enables pull-up; only the network reply's hasNext does.
				activity.pullListView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
				activity.pullListView.setRefreshing(false);
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(HttpResponse2<String> response) {
		// Stopping the refresh first means the indicator ends even if parseList returns null.
		activity.pullListView.onRefreshComplete();
		// 数据解析
		ListData data = ResultParser.parseList(response, activity, Shop.class);
		if (data != null) {
			// hasNext decides whether pull-up is enabled.
			activity.hasNext = data.getHasNext();
			List<Shop> productList = (List<Shop>) data.getList();
			// Page 1 replaces the adapter, so a new search or refresh drops earlier rows.
			if(activity.page == 1){
				if(productList == null || productList.size() == 0){
					activity.emptyTitle.setVisibility(View.VISIBLE);
					activity.emptySubtitle.setVisibility(View.VISIBLE);
				}
				activity.productAdapter = new ShopCartAdapter(activity,productList, activity,true);
				activity.productAdapter.setShowAnimation(false);
				activity.listView.setAdapter(activity.productAdapter);
			}else{
				// Appending needs the adapter built on page 1.
				activity.productAdapter.addAll(productList);
			}
			// For example, hasNext false on page 3 leaves pull-down only, so no page 4 is
			// requested by pulling up.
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
		// Page never drops below 1; a failed page 2 returns it to 1.
		if (activity.page > 1) {
			activity.page--;
		}
		ToastUtils.showToastById(activity, R.string.message_no_network);
	}
}
