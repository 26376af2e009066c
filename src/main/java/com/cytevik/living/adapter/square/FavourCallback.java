/*
 * Response handler for the hot-point like request. Both the success and failure methods are empty,
 * so the like state on screen is settled by FavourAnimatorListener alone.
 */
package com.cytevik.living.adapter.square;

import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;

/**
 * 点赞回调函数
 *
 */
class FavourCallback extends ResponseCallback<String> {
	final FavourAnimatorListener outer;
	FavourCallback(FavourAnimatorListener favourAnimatorListener) {
		 this.outer = favourAnimatorListener;
	}

	@Override
	public void onSuccess(HttpResponse2<String> arg0) {
	}

	@Override
	public void onFailure(RequestError arg0, String arg1) {
	}
}
