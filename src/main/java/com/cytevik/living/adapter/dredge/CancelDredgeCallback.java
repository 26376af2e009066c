/*
 * Handles the response to the cancel request by showing the adapter's progress dialog on start and
 * hiding it on success or failure. A "0000" status posts the bean on EventBus so subscribers can
 * react to the cancellation; any other status, and any request failure, shows a different toast.
 */
package com.cytevik.living.adapter.dredge;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.entity.dredge.MyDredgeReserveBean;
import com.cytevik.living.entity.json.JsonData;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.Logger;

class CancelDredgeCallback extends ResponseCallback<String>{
	final DredgeReserveAdapter adapter;
	private final MyDredgeReserveBean bean;

	CancelDredgeCallback(DredgeReserveAdapter adapter, MyDredgeReserveBean bean) {
		this.adapter=adapter;
		this.bean=bean;
	}

	@Override
	public void onStart() {
		super.onStart();
		adapter.showProgress();
	}

	@Override
	public void onSuccess(HttpResponse2<String> res) {
		adapter.hideProgress();
		// The response body is parsed as JsonData, and only its status field is read.
		JsonData json = JSON.parseObject(res.result, JsonData.class);
		String status = json.getStatus();
		Logger.logError("[Dev]--onSuccess--->" + status);
		if ("0000".equals(status)) {
			EventBus.getDefault().post(bean);
			adapter.showToast(2131493264);
		} else {
			adapter.showToast(2131493265);
		}
	}

	@Override
	public void onFailure(RequestError error, String msg) {
		adapter.hideProgress();
		adapter.showToast(2131492989);
	}
}
