/*
 * Handles the server reply to an un-collect request sent from the confirm dialog. A non-empty
 * parsed result marks the service as not collected, redraws the service list, shows a toast and
 * posts a ServiceInfoChangeEvent. A failed request only shows the generic operation-failed toast.
 */
package com.cytevik.living.adapter.service;

import android.text.TextUtils;

import com.cytevik.living.R;
import com.cytevik.living.entity.event.ServiceInfoChangeEvent;
import com.cytevik.living.entity.service.Service;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class CancelCollectCallback extends ResponseCallback<String> {
	final CollectConfirmListener parent;

	private final Service service;

	CancelCollectCallback(CollectConfirmListener collectConfirmListener, Service service) {
		this.parent = collectConfirmListener;
		this.service = service;
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		// The chain parent.parent.parent goes from the confirm listener to the collect click
		// listener and then to ServiceListAdapter, whose context is used.
		String results = ResultParser.parseResult(response, parent.parent.parent.context);
		if (!TextUtils.isEmpty(results)) {
			// The flag is stored as the string "false", the same value sent as isCollections in
			// the request.
			service.setExt_CollectFlag("false");
			parent.parent.parent.notifyDataSetChanged();
			ToastUtils.showToast(parent.parent.parent.context,"已取消收藏");
			ServiceInfoChangeEvent infoChangeEvent = new ServiceInfoChangeEvent(service.getSupplyTypeId());
			EventBus.getDefault().post(infoChangeEvent);
		}
	}

	@Override
	public void onFailure(RequestError error, String message) {
		ToastUtils.showToastById(parent.parent.parent.context,R.string.common_operate_failed);
	}

}
