/*
 * Handles the reply to a cart item removal started by RemoveCartItemsClick. A parsed success shows
 * the refresh spinner, calls syncCart(true) and clears the compound drawables on the checkout
 * text. A failure only shows a network error toast.
 */
package com.cytevik.living.act.buy;

import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class RemoveCartItemsCallback extends ResponseCallback<String> {

	final RemoveCartItemsClick parent;

	RemoveCartItemsCallback(RemoveCartItemsClick parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		String result = ResultParser.parseResult(response, parent.act);
		if (result != null) {
			parent.act.refreshView.setRefreshing(true);
			parent.act.syncCart(true);
			
			parent.act.checkoutText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
	}

	@Override
	public void onFailure(RequestError error, String msg) {
		ToastUtils.showToastById(parent.act, R.string.network_fail);
	}

}
