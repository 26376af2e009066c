/*
 * Fills the level-1 type gallery of ServiceMainAct, first from cached data and then from the
 * network reply, each time replacing galleryTypes and the gallery's data. The spinner hides on a
 * non-empty cache or on any network success. Failures share the activity's errorShown flag with
 * the grid callback, so the failure toast appears once per screen.
 */
package com.cytevik.living.act.services;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.entity.service.ServiceType;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ToastUtils;

class ServiceTypeCallback extends ResponseCallback<String> {
	final ServiceMainAct activity;

	ServiceTypeCallback(ServiceMainAct activity) {
		this.activity = activity;
	}

	@Override
	public void onCacheLoaded(String cacheData) {
		Logger.log("--onCacheRes--" + cacheData);
		// An empty cache keeps the spinner until the network answers.
		if (!AppUtils.isEmptyOrNull(cacheData)) {
			activity.loadingView.setVisibility(View.GONE);
			ListData listData = ResultParser.parseListQuietly(cacheData, activity, ServiceType.class);
			if (listData != null) {
				activity.galleryTypes = listData.getList();
				activity.typeGallery.setData(activity, activity.galleryTypes);
			}
		}
	}

	@Override
	public void onSuccess(HttpResponse2<String> httpResponse) {
		activity.loadingView.setVisibility(View.GONE);
		ListData listData = ResultParser.parseList(httpResponse, activity, ServiceType.class);
		// A null parse keeps any list already shown from the cache.
		if (listData != null) {
			activity.galleryTypes = listData.getList();
			activity.typeGallery.setData(activity, activity.galleryTypes);
		}
	}

	@Override
	public void onFailure(RequestError requestError, String responseBody) {
		if (!activity.errorShown) {
			activity.errorShown = true;
			ToastUtils.showToastById(activity, R.string.get_data_failure);
		}
	}
}
