/*
 * Counts a reported call on the detail screen. Each successful reply raises callCount by one and
 * sets callCountChanged. Failures are ignored, so the count stays as it was.
 */
package com.cytevik.living.act.services;

import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;

class ServiceRefreshCallback extends ResponseCallback<String> {
	final ServiceDetailAct activity;

	ServiceRefreshCallback(ServiceDetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse2<String> httpResponse) {
		activity.callCountChanged = true;
		activity.callCount += 1;
	}

	@Override
	public void onFailure(RequestError requestError, String responseBody) {
	}
}
