/*
 * Response callback whose success and failure handlers are both empty, so the request's outcome is
 * ignored.
 */
package com.cytevik.living.util;

import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;

class NoOpCallback extends ResponseCallback<String> {
	@Override
	public void onSuccess(HttpResponse2<String> response) {
	
	}
	@Override
	public void onFailure(RequestError error, String msg) {
	
	}
}
