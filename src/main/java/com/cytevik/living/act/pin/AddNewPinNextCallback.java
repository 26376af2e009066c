/*
 * Reacts to the request that creates a new group order from AddNewPinNextAct, with a progress
 * indicator shown from onStart until either outcome. On success it sets RESULT_OK, posts a pin
 * list refresh and closes the screen. On failure it only hides progress and shows a busy message,
 * so the screen stays open for another try.
 */
package com.cytevik.living.act.pin;

import android.app.Activity;

import com.cytevik.living.R;
import com.cytevik.living.entity.event.SquareTopAndAdRefrshEvent;
import com.cytevik.living.entity.event.pin.PinListRefreshEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ToastUtils;

class AddNewPinNextCallback extends ResponseCallback<String> {

	final AddNewPinNextAct activity;

	AddNewPinNextCallback(AddNewPinNextAct activity) {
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
		ToastUtils.showToast(activity, "发起拼单成功！！");
		activity.setResult(Activity.RESULT_OK);
		EventBus.getDefault().post(new PinListRefreshEvent());
		// The square top and ad refresh is posted only when the activity's noPinAd flag is set.
		if (activity.noPinAd) {
			EventBus.getDefault().post(new SquareTopAndAdRefrshEvent());
		}
		activity.finish();
	}

	@Override
	public void onFailure(RequestError error, String msg) {
		activity.hideProgress();
		ToastUtils.showToastById(activity, R.string.servicer_busy);
	}

}
