/*
 * Loads the property service list into PropertyServiceAct's grid. On success the loading view is
 * hidden, and a parsed list replaces serviceAdapter, which ServiceItemClickListener reads on each
 * tap. On failure there is a toast and the error view is shown.
 */
package com.cytevik.living.act.property;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.entity.property.PropertyService;

import java.util.List;

/**
 * 物业服务列表获取
 */
class ServiceListCallback extends ResponseCallback<String> {

	final PropertyServiceAct activity;

	ServiceListCallback(PropertyServiceAct activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse2<String> result) {
		// The loading view is hidden even when parsing yields null, which leaves the grid empty.
		activity.loadingView.setVisibility(View.GONE);
		ListData<PropertyService> json = ResultParser.parseList(result,
				activity, PropertyService.class);
		if (json != null) {
			List<PropertyService> list = json.getList();
			// A new adapter is created each time, so a reload replaces the old items instead of
			// adding to them.
			activity.serviceAdapter = new com.cytevik.living.adapter.property.PropertyServiceAdapter(
					activity, list);
			activity.serviceList.setAdapter(activity.serviceAdapter, true);
		}
	}

	@Override
	public void onFailure(RequestError error, String msg) {
		ToastUtils.showToastById(activity, R.string.error_request_failed);
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.errorView.setVisibility(View.VISIBLE);
	}

}
