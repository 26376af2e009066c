/*
 * Completes the delete request started by PinInfoDeleteListener, reaching PinInfoDetailsAct
 * through that listener's activity field. Progress shows from onStart until a result arrives. A
 * non-empty parsed result closes the detail screen and posts a pin list refresh, while a failure
 * keeps the screen open and shows a delete-failed toast.
 */
package com.cytevik.living.act.pin;

import android.text.TextUtils;

import com.cytevik.living.entity.event.pin.PinListRefreshEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class PinInfoDeleteCallback extends ResponseCallback<String> {
	
	final PinInfoDeleteListener pinInfoDeleteListener;
	
	PinInfoDeleteCallback(PinInfoDeleteListener pinInfoDeleteListener) {
		this.pinInfoDeleteListener = pinInfoDeleteListener;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		pinInfoDeleteListener.activity.showProgress();
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		pinInfoDeleteListener.activity.hideProgress();	
		String str = ResultParser.parseResult(response, pinInfoDeleteListener.activity);			
		if (!TextUtils.isEmpty(str)) {
			// An empty parsed result leaves the detail screen open, and this class posts no
			// refresh for it.
			pinInfoDeleteListener.activity.finish();
			EventBus.getDefault().post(new PinListRefreshEvent());	
		}
	}

	@Override
	public void onFailure(RequestError error, String msg) {
		pinInfoDeleteListener.activity.hideProgress();
		ToastUtils.showToast(pinInfoDeleteListener.activity,"删除失败");
	}
}
