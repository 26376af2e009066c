/*
 * Handles the reply to the physical-goods confirm request, showing progress from start until a
 * reply arrives. A parsed result shows a success toast, posts an IntegralExchangeEvent, marks the
 * confirm activity RESULT_OK and finishes it. A failure only hides progress and toasts a load
 * error.
 */
package com.cytevik.living.act.integral;

import android.app.Activity;

import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.entity.event.integral.IntegralExchangeEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class PhysicalExchangeCallback extends ResponseCallback<String> {

	final PhysicalConfirmListener listener;
	
	PhysicalExchangeCallback(PhysicalConfirmListener listener) {
		this.listener = listener;
	}

	@Override
	public void onStart() {
		super.onStart();
		listener.activity.showProgress();
	}
	
	@Override
	public void onSuccess(HttpResponse2<String> response) {
		
		listener.activity.hideProgress();
		
		String data = ResultParser.parseResult(response, listener.activity);
		
		if(data != null) {
			
			ToastUtils.showToast(listener.activity, "兑换成功");
			
			EventBus.getDefault().post(new IntegralExchangeEvent());
			// The result is set before finish so that the screen which started the confirm
			// activity receives RESULT_OK.
			listener.activity.setResult(Activity.RESULT_OK);
			listener.activity.finish();
			
		}
		
	}

	@Override
	public void onFailure(RequestError error, String message) {
		listener.activity.hideProgress();
		ToastUtils.showToastById(listener.activity, R.string.title_loading_failed);
	}

}
