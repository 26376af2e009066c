/*
 * Feeds the dredge list screen, first from cache and then from the network, parsing each response
 * into a JSON object for showList. The order button is shown only when the activity's showOrder
 * flag is set, and it is hidden whenever no usable data came back.
 */
package com.cytevik.living.act.dredge;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ResultParser;

class DredgeListCallback extends ResponseCallback<String> {
	
	final DredgeListActvity activity;
	
	DredgeListCallback(DredgeListActvity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCacheLoaded(String cacheRes) {
		super.onCacheLoaded(cacheRes);
		Logger.logError("onCacheRes----->" + cacheRes);
		if (!AppUtils.isEmptyOrNull(cacheRes)) {
			activity.emptyView.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
			// showOrder gates the button; the else branches below hide it when the cached text is
			// empty or does not parse.
			if (activity.showOrder) {
				activity.orderButton.setVisibility(View.VISIBLE);
			}
			String retJsonStr = ResultParser.parseResult(cacheRes, activity);
			if (!TextUtils.isEmpty(retJsonStr)) {
				JSONObject json = JSON.parseObject(retJsonStr);
				activity.showList(json, true);
			} else {
				activity.orderButton.setVisibility(View.GONE);
			}
		} else {
			activity.orderButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onSuccess(HttpResponse2<String> res) {
		activity.emptyView.setVisibility(View.GONE);
		String retJsonStr = ResultParser.parseResult(res, activity);
		Logger.logError("[Kai]--onSuccess--->" + retJsonStr);
		// Only null counts as failure here, unlike the cache path, which also rejects an empty
		// string.
		if (retJsonStr != null) {
			activity.listView.setVisibility(View.VISIBLE);
			if (activity.showOrder) {
				activity.orderButton.setVisibility(View.VISIBLE);
			}
			// Resets the button label to reserve_bill on each successful load.
			activity.orderButton.setText(R.string.reserve_bill);
			JSONObject json = JSON.parseObject(retJsonStr);
			activity.showList(json, false);
		} else {
			activity.orderButton.setVisibility(View.GONE);
		}
	}

	/**
	 * The empty view is hidden on failure and nothing else is shown; only pageIndex is rolled
	 * back.
	 */
	@Override
	public void onFailure(RequestError requestError, String cacheRes) {
		activity.emptyView.setVisibility(View.GONE);
		// A later page that failed is asked for again on the next pull-up.
		if (activity.pageIndex > 1) {
			activity.pageIndex--;
		}
	}
}
