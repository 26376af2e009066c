/*
 * Loads an order's details into DredgeOrderDetailActivity from cache and then from the network,
 * passing both to onDetailLoaded. It remembers whether cached details were shown, so a later
 * network failure only toasts instead of covering them with the error layout.
 */
package com.cytevik.living.act.dredge;

import android.text.TextUtils;
import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class DredgeOrderDetailCallback extends ResponseCallback<String> {

	final DredgeOrderDetailActivity activity;
	/**
	 * Held per callback instance; set only after the cached text parses to a non-empty result,
	 * never by onSuccess.
	 */
	private boolean cacheShown;
	
	DredgeOrderDetailCallback(DredgeOrderDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCacheLoaded(String cacheRes) {
		super.onCacheLoaded(cacheRes);
		if (!TextUtils.isEmpty(cacheRes)) {
			String json = ResultParser.parseResult(cacheRes, activity);
			Logger.logError("cache json string : " + json);
			if (!TextUtils.isEmpty(json)) {
				activity.errorLayout.setVisibility(View.GONE);
				activity.onDetailLoaded(json);
				cacheShown = true;
			}
		}
	}

	@Override
	public void onSuccess(HttpResponse2<String> res) {
		String json = ResultParser.parseResult(res, activity);
		Logger.logError("onSuccess json string : " + json);
		// ResultParser returns null for an unusable response, which leaves the screen as it was.
		if(json != null){
			activity.errorLayout.setVisibility(View.GONE);
			activity.onDetailLoaded(json);
		}
	}

	@Override
	public void onFailure(RequestError requestError, String cacheRes) {
		ToastUtils.showToastById(activity, R.string.network_error);
		// The failure layout and retry button are shown only when no cached details are on screen.
		if (!cacheShown) {
			activity.errorLayout.setVisibility(View.VISIBLE);
			activity.errorView.setVisibility(View.VISIBLE);
		}
	}

}
