/*
 * Fills FamilyLikeShopListFragment's seller list with ShopIndexType items, from a cached string or
 * a network reply, by writing straight into the fragment's package-visible fields and views. On
 * page 1 it builds a new ShopIndexSellerAdapter and shows the empty layout when there are no
 * items. Later pages are added to the existing adapter. The hasNext flag of each network reply
 * decides whether pull-up loading stays on, and a failed later page steps page back by one.
 */
package com.cytevik.living.fragment.buy;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.adapter.buy.ShopIndexSellerAdapter;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.entity.buy.ShopIndexType;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode;

import java.util.List;

class FamilyLikeShopCallback extends ResponseCallback<String> {
	final FamilyLikeShopListFragment fragment;

	FamilyLikeShopCallback(FamilyLikeShopListFragment likeShopListFragment) {
		fragment = likeShopListFragment;
	}

	@Override
	public void onCacheLoaded(String s) {
		if (!AppUtils.isEmptyOrNull(s)) {
			// The cache only restores the first page; for later pages it just resets the refresh
			// mode below.
			if (fragment.page == 1) {
				fragment.headerView.setVisibility(View.GONE);
				ListData shopIndexTypes = ResultParser.parseList(s,fragment.shoppingAct,ShopIndexType.class);
				if (shopIndexTypes != null) {
					List<ShopIndexType> list = shopIndexTypes.getList();
					if(list==null||list.size()==0){
						fragment.emptyImage.setVisibility(View.GONE);
						fragment.loginButton.setVisibility(View.GONE);
						fragment.emptyLayout.setVisibility(View.VISIBLE);
					}
					fragment.adapter = new ShopIndexSellerAdapter(fragment.shoppingAct,
							list);
					fragment.listView.setAdapter(fragment.adapter);
				}
			}
			// Runs for any non-empty cache on any page, turning pull-up off until a network reply
			// reports more pages.
			fragment.refreshList.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
			fragment.refreshList.setRefreshing(false);
		}

	}

	@Override
	public void onSuccess(HttpResponse2<String> res) {
		// Ends the pull animation first, so it stops whether or not the reply parses.
		fragment.refreshList.onRefreshComplete();
		fragment.headerView.setVisibility(View.GONE);
		ListData shopIndexTypes = ResultParser.parseList(res,fragment.shoppingAct,ShopIndexType.class);

		if (shopIndexTypes != null) {
			List<ShopIndexType> list = shopIndexTypes.getList();
			if (fragment.page == 1) {
				if(list==null||list.size()==0){
					fragment.emptyImage.setVisibility(View.GONE);
					fragment.loginButton.setVisibility(View.GONE);
					fragment.emptyLayout.setVisibility(View.VISIBLE);
				}
				fragment.adapter = new ShopIndexSellerAdapter(fragment.shoppingAct,
						list);
				fragment.listView.setAdapter(fragment.adapter);
			} else {
				// Adds the new page to the adapter that an earlier page-1 load created.
				fragment.adapter.addAll(list);
			}
			// Example: hasNext true sets mode BOTH, so a pull-up can ask for the next page; false
			// leaves pull-down only.
			fragment.hasMore = shopIndexTypes.getHasNext();
			if (fragment.hasMore) {
				fragment.refreshList.setMode(PullToRefreshMode.BOTH);
			} else {
				fragment.refreshList.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
			}
		}
	}

	@Override
	public void onFailure(RequestError err, String data) {
		fragment.refreshList.onRefreshComplete();
		fragment.headerView.setVisibility(View.GONE);
		ToastUtils.showToastById(fragment.shoppingAct, R.string.err_network);
		// A later page that failed is asked for again on the next pull-up.
		if (fragment.page > 1) {
			fragment.page--;
		}
	}
}
