/*
 * Loads the paged shipping address list for ShippingAddressListAct. onCacheLoaded stores the
 * cached text and shows a non-empty cached first page. onSuccess rebuilds the adapter on page 1 or
 * appends later pages, then sets the pull mode from hasNext. onFailure shows the error state only
 * when page 1 has no cache. pageIndex, cachedResult, hasNext and adapter are shared with the
 * activity.
 */
package com.cytevik.living.act.buy;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.entity.buy.ShippingAdress;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.adapter.buy.ShippingAddressAdapter;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode;

class ShippingAddressListCallback extends ResponseCallback<String> {
	final ShippingAddressListAct activity;
	
	ShippingAddressListCallback(ShippingAddressListAct activity){
		this.activity = activity;
	}
	@Override
	public void onCacheLoaded(String res) {
		// onFailure uses its emptiness to decide on the error view.
		activity.cachedResult = res;
		// Logs the raw cached text, which may be empty or null.
		Logger.log("--onCacheRes--" + res);
		if (!AppUtils.isEmptyOrNull(res) && activity.pageIndex == 1) {
			// loadingView is hidden as soon as a usable cache exists, before parsing.
			activity.loadingView.setVisibility(View.GONE);
			ListData data = ResultParser.parseListQuietly(res, activity, ShippingAdress.class);
			if (data != null) {
				if (activity.pageIndex == 1) {
					activity.adapter = new ShippingAddressAdapter(activity, data.getList());
					activity.listView.setAdapter(activity.adapter);
				}
			}

		}

	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		// loadingView hides on any success, even when parseList returns null.
		activity.loadingView.setVisibility(View.GONE);
		activity.refreshView.onRefreshComplete();
		// 数据解析
		ListData data = ResultParser.parseList(response, activity, ShippingAdress.class);
		if (data != null) {
			if (activity.pageIndex == 1) {
				activity.adapter = new ShippingAddressAdapter(activity, data.getList());
				activity.listView.setAdapter(activity.adapter);
			} else {
				// With no adapter yet, a later page's rows are not shown.
				if (activity.adapter != null)
					activity.adapter.addAll(data.getList());
			}
			// A true hasNext enables pull-up for the next page.
			activity.hasNext = data.getHasNext();
			// Example: hasNext true after page 1 lets the user pull up for page 2; false leaves
			// pull-down only.
			if (activity.hasNext) {
				activity.refreshView.setMode(PullToRefreshMode.BOTH);
			} else {
				activity.refreshView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
			}
		}
	}

	@Override
	public void onFailure(RequestError error, String msg) {
		// Example: pageIndex 1 with no cache shows loadingView and errorView; pageIndex 1 with a
		// cache, or pageIndex 2, only stops refreshing and toasts.
		if (activity.pageIndex == 1 && AppUtils.isEmptyOrNull(activity.cachedResult)) {
			activity.loadingView.setVisibility(View.VISIBLE);
			activity.errorView.setVisibility(View.VISIBLE);
		}
		activity.refreshView.onRefreshComplete();
		ToastUtils.showToastById(activity, R.string.message_no_network);
	}
}
