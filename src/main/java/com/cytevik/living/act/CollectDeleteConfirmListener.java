/*
 * Click handler that closes the confirm dialog and asks the owning activity to remove the given
 * service from the collection.
 */
package com.cytevik.living.act;

import android.view.View;

import com.cytevik.living.entity.service.Service;
import com.cytevik.living.widget.ConfirmDialog;

class CollectDeleteConfirmListener implements View.OnClickListener {
	final MyCollectAct activity;
	private final ConfirmDialog dialog;
	private final Service service;
	private final int position;

	CollectDeleteConfirmListener(MyCollectAct activity, ConfirmDialog dialog, Service service, int position) {
		this.activity = activity;
		this.dialog = dialog;
		this.service = service;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// The stored position is reduced by one before the call; for example, a stored position of
		// 3 is passed to cancelCollect as 2.
		activity.cancelCollect(service, position-1);
	}
}
