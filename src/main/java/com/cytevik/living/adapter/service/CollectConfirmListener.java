/*
 * Runs when the user confirms in the un-collect dialog. It closes the dialog and posts an
 * un-collect request for the service, and CancelCollectCallback handles the reply.
 */
package com.cytevik.living.adapter.service;

import android.view.View;

import com.cytevik.living.entity.service.Service;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.ConfirmDialog;

class CollectConfirmListener implements View.OnClickListener {
	final CollectClickListener parent;
	private final ConfirmDialog dialog;
	private final Service service;

	CollectConfirmListener(CollectClickListener collectClickListener, ConfirmDialog dialog,
						   Service service) {
		this.parent = collectClickListener;
		this.dialog = dialog;
		this.service = service;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		RequestParams params = new RequestParams();
		// goalType and isCollections are sent as fixed strings; goalId is the service's id.
		params.put("goalType", "51");
		params.put("goalId", service.getId());
		params.put("isCollections", "false");
		// The callback keeps this listener so it can reach the adapter and its context through the
		// parent chain.
		CancelCollectCallback cancelCollectCallback = new CancelCollectCallback(this, service);
		HttpManager.getDefault().post("collections/doCollections.json", params, cancelCollectCallback);
	}
}
