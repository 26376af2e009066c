/*
 * Loads one ShopIndexType, from the cache or the network, and shows it as the fragment's category
 * block. The title text takes its home type, and a new grid adapter is built from its product
 * list. The parsed object is kept in indexType, which MyShopSwipeListener reads for its id and
 * home type. A null parse hides the category layout, and a failed request changes nothing.
 */
package com.cytevik.living.fragment.buy;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.adapter.buy.ShopIndexAdapter;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.entity.buy.Shop;
import com.cytevik.living.entity.buy.ShopIndexType;

import java.util.List;

class MyShopTypeCallback extends ResponseCallback<String> {
	final MyShopListFragment fragment;

	MyShopTypeCallback(MyShopListFragment myShopListFragment) {
		fragment = myShopListFragment;
	}

	@Override
	public void onCacheLoaded(String s) {
		if (!AppUtils.isEmptyOrNull(s)) {
			String result = ResultParser.parseResult(s,fragment.shoppingAct);
			fragment.indexType = JSON.parseObject(result, ShopIndexType.class);
			if (fragment.indexType != null) {
				fragment.categoryLayout.setVisibility(View.VISIBLE);
				fragment.titleText.setText(fragment.indexType.getHomeType());
				List<Shop> products = fragment.indexType
						.getEbuyProdForLstList();
				fragment.adapter = new ShopIndexAdapter(fragment.shoppingAct, products,
						fragment.indexType);
				// Each load replaces the grid adapter instead of updating it; the true flag is
				// handed on to the grid's own setAdapter.
				fragment.gridView.setAdapter(fragment.adapter, true);
			} else {
				fragment.categoryLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onSuccess(HttpResponse2<String> jsonResponse) {
		String result = ResultParser.parseResult(jsonResponse,fragment.shoppingAct);
		// An empty result leaves indexType and the category block as they were.
		if (!TextUtils.isEmpty(result)) {
			fragment.indexType = JSON.parseObject(result, ShopIndexType.class);
			if (fragment.indexType != null) {
				fragment.categoryLayout.setVisibility(View.VISIBLE);
				fragment.titleText.setText(fragment.indexType.getHomeType());
				List<Shop> products = fragment.indexType
						.getEbuyProdForLstList();
				fragment.adapter = new ShopIndexAdapter(fragment.shoppingAct, products,
						fragment.indexType);
				fragment.gridView.setAdapter(fragment.adapter, true);
			} else {
				fragment.categoryLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onFailure(RequestError error, String data) {

	}
}
