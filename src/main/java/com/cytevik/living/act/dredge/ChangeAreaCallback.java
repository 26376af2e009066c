/*
 * Fills the area list of ChangeAreaActivity from cached data first and then from the network. It
 * keeps the cached text so that a failed request shows the error view only when nothing was
 * cached.
 */
package com.cytevik.living.act.dredge;

import android.text.TextUtils;
import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class ChangeAreaCallback extends ResponseCallback<String> {

	final ChangeAreaActivity activity;
	
	ChangeAreaCallback(ChangeAreaActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCacheLoaded(String cacheRes) {
		// Stored even when empty; onFailure tests it to decide whether to show the error view.
		activity.cacheJson = cacheRes;
		Logger.logError("[Kai]---onCacheRes-->" + cacheRes);
		if (!AppUtils.isEmptyOrNull(cacheRes)) {
			String json = ResultParser.parseResult(cacheRes, activity);
			activity.errorView.setVisibility(View.GONE);
			// The true flag marks this as cache data; onSuccess passes false.
			activity.updateList(json, true);
		}
	}

	@Override
	public void onSuccess(HttpResponse2<String> res) {
		activity.loadingView.setVisibility(View.GONE);
		activity.errorView.setVisibility(View.GONE);
		String json = ResultParser.parseResult(res, activity);

		Logger.logError("[Kai]---onSuccess-->" + json);
		activity.updateList(json, false);
	}

	@Override
	public void onFailure(RequestError requestError, String cacheRes) {
		activity.loadingView.setVisibility(View.GONE);
		// With cached areas already listed, a failure only toasts and leaves the list in place.
		if (TextUtils.isEmpty(activity.cacheJson)) {
			activity.errorView.setVisibility(View.VISIBLE);
		}
		ToastUtils.showToastById(activity, R.string.network_error);
	}
}
