/*
 * Click handler that only dismisses the given confirm dialog; the activity reference is kept but
 * never read here.
 */
package com.cytevik.living.act.services;

import android.view.View;

import com.cytevik.living.widget.ConfirmDialog;

class DialogDismissListener implements View.OnClickListener {
	final ServiceDetailAct activity;
	private final ConfirmDialog dialog;

	DialogDismissListener(ServiceDetailAct activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
