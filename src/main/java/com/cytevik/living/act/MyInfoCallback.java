/*
 * Loads the user's profile for MyInfoAct, hiding the loading view on success and passing the
 * parsed result to showUserInfo.
 */
package com.cytevik.living.act;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class MyInfoCallback extends ResponseCallback<String> {

	final MyInfoAct activity;

	MyInfoCallback(MyInfoAct activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(RequestError error, String msg) {
		ToastUtils.showToastById(activity, R.string.error_server);
		// On failure the loading view is shown again together with the error view.
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.errorView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		activity.loadingView.setVisibility(View.GONE);
		// The parsed result is passed on without a null check, so showUserInfo must handle
		// whatever parseResult returns.
		String info = ResultParser.parseResult(response, activity);
		activity.showUserInfo(info);
	}

}
