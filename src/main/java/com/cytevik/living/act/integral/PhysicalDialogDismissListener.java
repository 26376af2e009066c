/*
 * Cancel handler for the physical-goods confirmation dialog: a click just dismisses the dialog,
 * and the exchange request is not sent.
 */
package com.cytevik.living.act.integral;

import android.view.View;

import com.cytevik.living.widget.ConfirmDialog;

class PhysicalDialogDismissListener implements View.OnClickListener {

	final PhysicalConfirmAct activity;
	private final ConfirmDialog dialog;
	
	PhysicalDialogDismissListener(PhysicalConfirmAct activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
