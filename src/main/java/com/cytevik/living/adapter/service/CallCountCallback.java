/*
 * Receives the server reply to a call-count report for one service. A non-empty parsed result
 * raises the service's stored call count by one, redraws the list and posts a
 * ServiceInfoChangeEvent carrying the service's supply type id. Failures are ignored with no
 * feedback.
 */
package com.cytevik.living.adapter.service;

import android.text.TextUtils;

import com.cytevik.living.entity.event.ServiceInfoChangeEvent;
import com.cytevik.living.entity.service.Service;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;

class CallCountCallback extends ResponseCallback<String> {
	final ServiceListAdapter parent;
	private final Service service;

	CallCountCallback(ServiceListAdapter serviceListAdapter, Service service) {
		this.parent = serviceListAdapter;
		this.service = service;
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		String results = ResultParser.parseResult(response, parent.context);
		if (!TextUtils.isEmpty(results)) {
			// The stored count is a string and must hold a decimal integer, or parseInt throws.
			// For example, "4" is stored back as "5".
			int count = Integer.parseInt(service.getExt_ContectTotalCallCount());
			String countStr = String.valueOf(count + 1);
			service.setExt_ContectTotalCallCount(countStr);
			parent.notifyDataSetChanged();
			ServiceInfoChangeEvent infoChangeEvent = new ServiceInfoChangeEvent(service.getSupplyTypeId());
			EventBus.getDefault().post(infoChangeEvent);
		}
	}

	@Override
	public void onFailure(RequestError error, String message) {
	}
}
