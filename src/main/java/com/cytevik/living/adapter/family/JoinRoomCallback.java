package com.cytevik.living.adapter.family;

import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;

/**
 * Drives the loading state on the building screen around a join decision. On a non-null parsed
 * result it calls loadResidents.
 */
class JoinRoomCallback extends ResponseCallback<String> {
	final ResidentsAdapter adapter;
	JoinRoomCallback(ResidentsAdapter adapter) {
		this.adapter = adapter;
	}
	

	@Override
	public void onStart() {
		super.onStart();
		adapter.groupAct.showLoading();
	}
	

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		// Loading is hidden before parsing, so it clears even when the result is null.
		adapter.groupAct.hideLoading();
		String result = ResultParser.parseResult(response, adapter.groupAct);
		if (result != null) {
			adapter.groupAct.loadResidents();
		}
	}


	@Override
	public void onFailure(RequestError error, String content) {
		adapter.groupAct.hideLoading();
	}

}
