/*
 * Fills MyShopListFragment's sectioned shop list with ShopIndexType items, from a cached string or
 * a network reply, by writing into the fragment's fields and list view. On page 1 it builds a new
 * ShopIndexSectionAdapter and reattaches the fragment's header view before it sets the adapter.
 * Later pages are added to the existing adapter. Each network reply's hasNext flag turns pull-up
 * loading on or off, and a failed later page steps page back by one.
 */
package com.cytevik.living.fragment.buy;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.adapter.buy.ShopIndexSectionAdapter;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.entity.buy.ShopIndexType;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode;

import java.util.List;

class MyShopListCallback extends ResponseCallback<String> {
	final MyShopListFragment fragment;

	MyShopListCallback(MyShopListFragment myShopListFragment) {
		fragment = myShopListFragment;
	}

	@Override
	public void onCacheLoaded(String s) {
		if (!AppUtils.isEmptyOrNull(s)) {
			if (fragment.page == 1) {
				fragment.listHeaderView.setVisibility(View.GONE);
				ListData shopIndexTypes = ResultParser.parseList(s,
						fragment.shoppingAct, ShopIndexType.class);
				if (shopIndexTypes != null) {
					List<ShopIndexType> list = shopIndexTypes.getList();
					fragment.productAdapter = new ShopIndexSectionAdapter(
							fragment.shoppingAct, list);
					// Removing the header before adding it keeps it from being attached twice when
					// page 1 loads again. Adding it before setAdapter keeps the order that older
					// ListView versions require.
					fragment.listView.removeHeaderView(fragment.headerView);
					fragment.listView.addHeaderView(fragment.headerView);
					fragment.listView.setAdapter(fragment.productAdapter);
				}
			}
			fragment.refreshList.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
			if (!fragment.refreshList.isRefreshing()) {
				fragment.refreshList.setRefreshing(false);
			}
		}

	}

	@Override
	public void onSuccess(HttpResponse2<String> jsonResponse) {
		// Ends the pull animation before parsing, so it stops even when the reply yields no data.
		fragment.refreshList.onRefreshComplete();
		fragment.listHeaderView.setVisibility(View.GONE);
		ListData shopIndexTypes = ResultParser.parseList(jsonResponse,
				fragment.shoppingAct, ShopIndexType.class);

		if (shopIndexTypes != null) {
			List<ShopIndexType> list = shopIndexTypes.getList();
			if (fragment.page == 1) {
				fragment.productAdapter = new ShopIndexSectionAdapter(
						fragment.shoppingAct, list);
				fragment.listView.removeHeaderView(fragment.headerView);
				fragment.listView.addHeaderView(fragment.headerView);
				fragment.listView.setAdapter(fragment.productAdapter);
			} else {
				// Adds the new page to the adapter that an earlier page-1 load built.
				fragment.productAdapter.addAll(list);
			}

			// Example: hasNext true sets mode BOTH so a pull-up can fetch the next page; false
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
		ToastUtils.showToastById(fragment.shoppingAct, R.string.err_network);
		fragment.refreshList.onRefreshComplete();
		fragment.listHeaderView.setVisibility(View.GONE);
		// A later page that failed is asked for again on the next pull-up.
		if (fragment.page > 1) {
			fragment.page--;
		}
	}
}
