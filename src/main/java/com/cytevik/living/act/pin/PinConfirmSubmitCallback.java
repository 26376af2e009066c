/*
 * Handles the submit request from PinConfirmAct, with progress shown from onStart until a result
 * arrives. A non-null parsed result shows a thank-you toast, sets RESULT_OK, posts a pin list
 * refresh and finishes. A null result only hides progress.
 */
package com.cytevik.living.act.pin;

import android.app.Activity;

import com.cytevik.living.R;
import com.cytevik.living.entity.event.pin.PinListRefreshEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class PinConfirmSubmitCallback extends ResponseCallback<String> {
	
	final PinConfirmAct activity;
	
	PinConfirmSubmitCallback(PinConfirmAct activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		activity.showProgress();
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		activity.hideProgress();
		String str = ResultParser.parseResult(response, activity);
		// Only null is checked, so an empty parsed string still counts as success.
		if (str != null) {
			ToastUtils.showToast(activity, "感谢您的参与！");
			activity.setResult(Activity.RESULT_OK);
			EventBus.getDefault().post(new PinListRefreshEvent());
			activity.finish();
		}
	}

	@Override
	public void onFailure(RequestError error, String msg) {
		activity.hideProgress();
		ToastUtils.showToastById(activity, R.string.servicer_busy);
	}

}
