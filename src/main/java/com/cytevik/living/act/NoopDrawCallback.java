/*
 * Callback for MyDarwListAct requests whose outcome is ignored: success and failure both do
 * nothing, so the response is never parsed.
 */
package com.cytevik.living.act;

import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;

class NoopDrawCallback extends ResponseCallback<String> {
	final MyDarwListAct activity;

	NoopDrawCallback(MyDarwListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
	}

	@Override
	public void onFailure(RequestError error, String msg) {
	}
}
