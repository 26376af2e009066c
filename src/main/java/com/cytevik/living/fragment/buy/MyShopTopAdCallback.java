/*
 * Fills the fragment's top banner pager with ShopHeaderTop items from a cached string or a network
 * reply. Both paths store the list in headerList and, when it has items, show the dots and the
 * pager. The first load creates the pager adapter and later loads update it in place; each then
 * calls refreshDots so the indicator count matches the new list.
 */
package com.cytevik.living.fragment.buy;

import android.text.TextUtils;
import android.view.View;

import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.adapter.buy.ShopTopAdAdpter;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.entity.buy.ShopHeaderTop;
import com.cytevik.living.entity.json.ListData;

class MyShopTopAdCallback extends ResponseCallback<String> {
	final MyShopListFragment fragment;

	MyShopTopAdCallback(MyShopListFragment myShopListFragment) {
		fragment = myShopListFragment;
	}

	@Override
	public void onCacheLoaded(String s) {
		if (!AppUtils.isEmptyOrNull(s)) {
			ListData topAds = ResultParser.parseList(s, fragment.shoppingAct,
					ShopHeaderTop.class);
			// A null parse result leaves headerList and the banner as they were.
			if (topAds != null) {
				fragment.headerList = topAds.getList();
				// An empty list leaves the pager and dots unchanged, neither shown nor cleared.
				if (!fragment.headerList.isEmpty()) {
					fragment.dotLayout.setVisibility(View.VISIBLE);
					fragment.adPager.setVisibility(View.VISIBLE);
					// The adapter is made only once, with a scroll duration factor of 1.0; later
					// data goes through updateData, so the pager keeps the same adapter.
					if (fragment.topAdAdapter != null) {
						Logger.log("adAd---已经初始化---");
						fragment.topAdAdapter.updateData(fragment.headerList);
						fragment.refreshDots();
					} else {
						Logger.log("adAd---初始化---");
						fragment.topAdAdapter = new ShopTopAdAdpter(
								fragment.shoppingAct, fragment.headerList);
						fragment.adPager.setAdapter(fragment.topAdAdapter);
						fragment.adPager.setScrollDurationFactor(1.0D);
						fragment.refreshDots();
					}
				}
			}
		}

	}

	@Override
	public void onSuccess(HttpResponse2<String> jsonResponse) {
		ListData topAds = ResultParser.parseList(jsonResponse,
				fragment.shoppingAct, ShopHeaderTop.class);
		// A null parse result leaves headerList and the banner untouched.
		if (topAds != null) {
			fragment.headerList = topAds.getList();
			if (!fragment.headerList.isEmpty()) {
				fragment.dotLayout.setVisibility(View.VISIBLE);
				fragment.adPager.setVisibility(View.VISIBLE);
				if (fragment.topAdAdapter != null) {
					Logger.log("adAd---已经初始化---");
					fragment.topAdAdapter.updateData(fragment.headerList);
					fragment.refreshDots();
				} else {
					Logger.log("adAd---初始化---");
					fragment.topAdAdapter = new ShopTopAdAdpter(
							fragment.shoppingAct, fragment.headerList);
					fragment.adPager.setAdapter(fragment.topAdAdapter);
					fragment.adPager.setScrollDurationFactor(1.0D);
					fragment.refreshDots();
				}
			}
		}
	}

	@Override
	public void onFailure(RequestError error, String data) {
		// The retry header is shown only when cachedResult is empty; otherwise a failed ad request
		// changes nothing on screen.
		if (TextUtils.isEmpty(fragment.cachedResult)) {
			fragment.listHeaderView.setVisibility(View.VISIBLE);
			fragment.headerButton.setVisibility(View.VISIBLE);
		}
	}
}
