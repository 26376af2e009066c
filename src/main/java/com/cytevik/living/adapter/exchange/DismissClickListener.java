/*
 * Handles the cancel button of the confirm dialog: it only dismisses the dialog and sends no
 * request.
 */
package com.cytevik.living.adapter.exchange;

import android.view.View;

import com.cytevik.living.widget.ConfirmDialog;

class DismissClickListener implements View.OnClickListener {
	final WantedClickListener parent;
	private final ConfirmDialog dialog;
	DismissClickListener(WantedClickListener parent, ConfirmDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
