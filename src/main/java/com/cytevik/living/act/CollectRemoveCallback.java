package com.cytevik.living.act;

import com.cytevik.living.R;
import com.cytevik.living.entity.event.ServiceInfoChangeEvent;
import com.cytevik.living.entity.service.Service;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ToastUtils;

/**
 * Removes a collected service from the list once the server confirms.
 */
class CollectRemoveCallback extends ResponseCallback<String> {
	final MyCollectAct activity;
	private final int position;
	private final Service service;

	CollectRemoveCallback(MyCollectAct activity, int position, Service service) {
		this.activity = activity;
		this.position = position;
		this.service = service;
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		// The item is dropped only on success, so a failed request leaves the list intact;
		// the service itself is removed, since earlier removals may have shifted positions.
		activity.adapter.getServices().remove(service);
		activity.adapter.notifyDataSetChanged();
		// Listeners get the supply type id to refresh that service.
		EventBus.getDefault().post(new ServiceInfoChangeEvent(service.getSupplyTypeId()));
	}

	@Override
	public void onFailure(RequestError error, String msg) {
		ToastUtils.showToastById(activity, R.string.error_server);
	}
}
