/*
 * Handles the reply to an address delete started by DeleteAddressClick, reaching the list screen
 * through parent.act. A loading dialog spans the request, and a parsed success reloads the list
 * from page 1 with the spinner showing. A failure only dismisses the dialog and shows no message.
 */
package com.cytevik.living.act.buy;

import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;

class DeleteAddressCallback extends ResponseCallback<String> {

	final DeleteAddressClick parent;

	DeleteAddressCallback(DeleteAddressClick parent) {
		this.parent = parent;
	}

	@Override
	public void onStart() {
		super.onStart();
		parent.act.showLoadingDialog();
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		parent.act.dismissLoadingDialog();
		String result = ResultParser.parseResult(response, parent.act);
		if (result != null) {
			parent.act.refreshView.setRefreshing(true);
			parent.act.pageIndex = 1;
			parent.act.loadAddresses();
		}
	}

	@Override
	public void onFailure(RequestError error, String msg) {
		parent.act.dismissLoadingDialog();
	}

}
