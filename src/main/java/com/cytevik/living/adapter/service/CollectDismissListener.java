/*
 * Cancel button of the un-collect dialog. It only dismisses the dialog, so the service's collect
 * flag and the list stay unchanged.
 */
package com.cytevik.living.adapter.service;

import android.view.View;

import com.cytevik.living.widget.ConfirmDialog;

class CollectDismissListener implements View.OnClickListener {
	final CollectClickListener parent;
	private final ConfirmDialog dialog;

	CollectDismissListener(CollectClickListener collectClickListener, ConfirmDialog dialog) {
		this.parent = collectClickListener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
