/*
 * Fills the level-2 type grid of ServiceMainAct from the cache and then from the network, handling
 * both paths the same way. A non-empty list gets a new adapter over subTypes, while an empty one
 * hides the grid and both arrow images. Only the network path hides the loading view. Failure
 * toasts are shared with the gallery callback through errorShown.
 */
package com.cytevik.living.act.services;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.adapter.service.ServiceTypeSimpleAdapter;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.entity.service.ServiceType;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class ServiceTypeGridCallback extends ResponseCallback<String> {
	final ServiceMainAct activity;

	ServiceTypeGridCallback(ServiceMainAct activity) {
		this.activity = activity;
	}

	@Override
	public void onCacheLoaded(String cacheData) {
		Logger.log("--onCacheRes--" + cacheData);
		ListData listData = ResultParser.parseListQuietly(cacheData, activity, ServiceType.class);
		if (listData != null) {
			// subTypes is replaced before the size check, so an empty reply leaves the click
			// handler with an empty list while the grid is hidden.
			activity.subTypes = listData.getList();
			if (activity.subTypes != null && activity.subTypes.size() > 0) {
				activity.typeAdapter = new ServiceTypeSimpleAdapter(activity, activity.subTypes);
				activity.typeGrid.setAdapter(activity.typeAdapter);
			} else {
				activity.typeGrid.setVisibility(View.GONE);
				activity.leftArrow.setVisibility(View.GONE);
				activity.rightArrow.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onSuccess(HttpResponse2<String> httpResponse) {
		activity.loadingView.setVisibility(View.GONE);
		ListData listData = ResultParser.parseList(httpResponse, activity, ServiceType.class);
		if (listData != null) {
			activity.subTypes = listData.getList();
			if (activity.subTypes != null && activity.subTypes.size() > 0) {
				activity.typeAdapter = new ServiceTypeSimpleAdapter(activity, activity.subTypes);
				activity.typeGrid.setAdapter(activity.typeAdapter);
			} else {
				activity.typeGrid.setVisibility(View.GONE);
				activity.leftArrow.setVisibility(View.GONE);
				activity.rightArrow.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onFailure(RequestError requestError, String responseBody) {
		// The first failure from either type request sets the flag; later failures stay silent.
		if (!activity.errorShown) {
			activity.errorShown = true;
			ToastUtils.showToastById(activity, R.string.get_data_failure);
		}
	}
}
