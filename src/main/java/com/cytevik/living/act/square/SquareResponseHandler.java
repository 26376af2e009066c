/*
 * Receives string responses on behalf of the WeiboFavourAnimListener it stores as owner; onFailure
 * and onSuccess both return without reading their arguments.
 */
package com.cytevik.living.act.square;

import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.error.RequestError;

class SquareResponseHandler extends ResponseCallback<String> {

	final WeiboFavourAnimListener owner;


	SquareResponseHandler(WeiboFavourAnimListener owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(RequestError e, String t) {
	}

	@Override
	public void onSuccess(HttpResponse2<String> parsedRst) {
	}
}
