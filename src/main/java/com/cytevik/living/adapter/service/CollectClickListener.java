/*
 * When a row's collect button is tapped, opens a yes/no confirm dialog asking whether to cancel
 * the collection of that service.
 */
package com.cytevik.living.adapter.service;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.entity.service.Service;
import com.cytevik.living.widget.ConfirmDialog;

class CollectClickListener implements View.OnClickListener {
	final ServiceListAdapter parent;
	private final Service service;

	CollectClickListener(ServiceListAdapter serviceListAdapter, Service service) {
		this.parent = serviceListAdapter;
		this.service = service;
	}

	@Override
	public void onClick(View v) {
		ConfirmDialog dialog = new ConfirmDialog(parent.context,
				R.style.ActionSheetDialogStyle, true);
		dialog.setMessage("取消收藏?");
		// Confirming hands off to CollectConfirmListener, which sends the request. Cancelling only
		// dismisses the dialog.
		dialog.setConfirmButton("是", new CollectConfirmListener(this, dialog, service));
		dialog.setCancelButton("否", new CollectDismissListener(this, dialog));
		dialog.show();
	}
}
