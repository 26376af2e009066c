/*
 * Handles the response to saving edits to an existing group order from EditPinNextAct, with
 * progress shown from onStart until either outcome. Success sets RESULT_OK, posts a pin list
 * refresh and a CommonCommentEvent carrying "61", then finishes. Failure hides progress and shows
 * a busy message, leaving the screen open for another try.
 */
package com.cytevik.living.act.pin;

import android.app.Activity;

import com.cytevik.living.R;
import com.cytevik.living.entity.event.CommonCommentEvent;
import com.cytevik.living.entity.event.pin.PinListRefreshEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ToastUtils;

class EditPinNextCallback extends ResponseCallback<String> {
	
	final EditPinNextAct activity;
	
	EditPinNextCallback(EditPinNextAct activity) {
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
		ToastUtils.showToast(activity, "修改拼单成功");
		activity.setResult(Activity.RESULT_OK);
		EventBus.getDefault().post(new PinListRefreshEvent());
		EventBus.getDefault().post(new CommonCommentEvent("61"));
		activity.finish();
	}

	@Override
	public void onFailure(RequestError error, String msg) {
		activity.hideProgress();
		ToastUtils.showToastById(activity, R.string.servicer_busy);
	}

}
