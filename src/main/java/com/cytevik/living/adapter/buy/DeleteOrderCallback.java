/*
 * Receives the delete-order response. When ResultParser yields a non-null result, it logs the
 * result, shows a success toast, removes the row at the stored position from OrderAdapter's item
 * list and refreshes the list. The failure handler is empty, so a failed request leaves the row in
 * place.
 */
package com.cytevik.living.adapter.buy;

import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class DeleteOrderCallback extends ResponseCallback<String> {
	final DeleteConfirmListener owner;
	private final int position;
	
	DeleteOrderCallback(DeleteConfirmListener owner, int position) {
		this.owner = owner;
		this.position = position;
	}
	@Override
	public void onSuccess(HttpResponse2<String> response) {
		// The chain runs DeleteConfirmListener, then OrderDeleteClickListener, then OrderAdapter.
		// A null result skips every step below.
		String result = ResultParser.parseResult(response, owner.owner.owner.hostContext);
		if (result != null) {
			Logger.log(result);
			ToastUtils.showToast(owner.owner.owner.hostContext, "删除成功");
			owner.owner.owner.getItems().remove(position);
			owner.owner.owner.notifyDataSetChanged();
		}
	}
	@Override
	public void onFailure(RequestError error, String result) {
	}
}
