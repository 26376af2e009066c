package com.cytevik.living.act.property;

import android.view.View;

import com.cytevik.living.widget.ConfirmDialog;

/**
 * Cancel button of the upload confirmation in CheckDoorplateAct: only closes the dialog.
 */
class DialogCancelClickListener implements View.OnClickListener {
	final CheckDoorplateAct act;
	private final ConfirmDialog dialog;

	DialogCancelClickListener(CheckDoorplateAct act, ConfirmDialog dialog) {
		this.act = act;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
