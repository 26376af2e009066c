/*
 * Handles the user-status request for UserStatusState. A cached response is remembered, and a
 * fresh response is parsed. If the request fails, the remembered cache is parsed instead.
 */
package com.cytevik.living.service;

import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ResultParser;

class UserStatusCallback extends ResponseCallback<String> {
	final UserStatusState state;

	UserStatusCallback(UserStatusState state) {
		this.state = state;
	}

	@Override
	public void onCacheLoaded(String str) {
		if (!AppUtils.isEmptyOrNull(str)) {
			// Empty cache entries are ignored.
			state.userStatus = str;
		}
	}

	@Override
	public void onFailure(RequestError error, String str) {
		// If no cache was loaded, userStatus is still null, and null is what gets parsed.
		state.parseUserStatus(ResultParser.parseResult(state.userStatus, state.service));
	}

	@Override
	public void onSuccess(HttpResponse2<String> result) {
		String str = ResultParser.parseResult(result, state.service);

		state.parseUserStatus(str);
	}
}
