/*
 * Handles the paged product list request for PropertyProductListAct, writing results straight into
 * the activity's fields and views. onCacheLoaded shows a cached first page at once. onSuccess
 * rebuilds the adapter for page 1 or appends to it for later pages, then sets the pull mode from
 * hasNext. onFailure steps pageIndex back by one for later pages and toasts. The cart layout,
 * button, icon and badge are shown only when a first page holds at least one item; cachedResult,
 * pageIndex, hasNext and productAdapter are state shared with the activity.
 */
package com.cytevik.living.act.buy;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.entity.buy.Shop;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.adapter.buy.ShopCartAdapter;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode;

import java.util.List;

class PropertyProductListCallback extends ResponseCallback<String>{
	final PropertyProductListAct activity;
	PropertyProductListCallback(PropertyProductListAct activity) {
		this.activity = activity;
	}
	@SuppressWarnings("unchecked")
	@Override
	public void onCacheLoaded(String res) {
		// Stored even when empty or for a later page, because onFailure checks its emptiness to
		// decide whether anything is on screen.
		activity.cachedResult = res;
		// Only a non-empty cache for page 1 is shown; for later pages the cached text is kept but
		// the list is left alone.
		if(!AppUtils.isEmptyOrNull(res) && activity.pageIndex == 1){
			activity.loadFailedHint.setVisibility(View.GONE);
			// Cached text goes through parseListQuietly, while the network response below goes
			// through parseList.
			ListData data = ResultParser.parseListQuietly(res, activity, Shop.class);
			if(data!=null){
				List<Shop> result = (List<Shop>) data.getList();
				// A null or empty list hides all four cart controls, and the adapter below is
				// still built with that list.
				if(result!=null && result.size() > 0){					
					activity.shopCarLayout.setVisibility(View.VISIBLE);					
					activity.shopCarButton.setVisibility(View.VISIBLE);
					activity.cartIcon.setVisibility(View.VISIBLE);
					activity.cartBadge.setVisibility(View.VISIBLE);
				}else{
					activity.shopCarLayout.setVisibility(View.GONE);
					activity.shopCarButton.setVisibility(View.GONE);
					activity.cartIcon.setVisibility(View.GONE);
					activity.cartBadge.setVisibility(View.GONE);
				}
				// A new adapter replaces any earlier one, so the cached page becomes the whole
				// list until onSuccess rebuilds or appends.
				activity.productAdapter = new ShopCartAdapter(activity, result, activity,true);
				activity.productAdapter.setCartIcon(activity.cartIcon);
				activity.innerListView.setAdapter(activity.productAdapter);
				// Pull-up stays off while only cached data is shown; the network reply decides it
				// from hasNext.
				activity.listView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
				activity.listView.setRefreshing(false);
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(HttpResponse2<String> response) {
		// The refresh indicator is stopped before parsing, so it ends even when parseList returns
		// null.
		activity.listView.onRefreshComplete();
		activity.loadFailedHint.setVisibility(View.GONE);
		// 数据解析
		ListData data = ResultParser.parseList(response, activity, Shop.class);
		if (data != null) {
			// The server's hasNext flag sets the pull-up mode below.
			activity.hasNext = data.getHasNext();
			List<Shop> result = (List<Shop>) data.getList();
			// Page 1 rebuilds the adapter, so a pull-down refresh drops old rows; any other page
			// appends.
			if(activity.pageIndex == 1){
				if(result!=null && result.size() > 0){					
					activity.shopCarLayout.setVisibility(View.VISIBLE);					
					activity.shopCarButton.setVisibility(View.VISIBLE);
					activity.cartIcon.setVisibility(View.VISIBLE);
					activity.cartBadge.setVisibility(View.VISIBLE);
				}else{
					activity.shopCarLayout.setVisibility(View.GONE);
					activity.shopCarButton.setVisibility(View.GONE);
					activity.cartIcon.setVisibility(View.GONE);
					activity.cartBadge.setVisibility(View.GONE);
				}
				activity.productAdapter = new ShopCartAdapter(activity, result, activity,true);
				activity.productAdapter.setCartIcon(activity.cartIcon);
				activity.innerListView.setAdapter(activity.productAdapter);
			}else{
				// Appending needs the adapter built by an earlier page-1 load.
				activity.productAdapter.addAll(result);
			}
			// Example: a page 2 reply with hasNext true allows pulling up for page 3; false leaves
			// pull-down only.
			if(activity.hasNext){				
				activity.listView.setMode(PullToRefreshMode.BOTH);
			}else{
				activity.listView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);				
			}
		}
	}
	
	
	@Override
	public void onFailure(RequestError error, String msg) {
		activity.listView.onRefreshComplete();
		// The full-page error appears only on page 1 when cachedResult is empty; otherwise only the
		// toast shows.
		if(activity.pageIndex == 1 && AppUtils.isEmptyOrNull(activity.cachedResult)){
			activity.loadFailedHint.setVisibility(View.VISIBLE);
			activity.errorView.setVisibility(View.VISIBLE);
		}
		// Page 1 is never decremented; for example pageIndex 3 becomes 2 after a failed load.
		if(activity.pageIndex > 1){
			activity.pageIndex--;
		}
		// The toast shows on every failure, whatever the page or cache.
		ToastUtils.showToastById(activity, R.string.message_no_network);
	}

}
