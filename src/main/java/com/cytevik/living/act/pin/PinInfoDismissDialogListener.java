/*
 * Click handler for a confirm dialog on PinInfoDetailsAct that only dismisses it, leaving the
 * detail screen open and sending no request.
 */
package com.cytevik.living.act.pin;

import android.view.View;

import com.cytevik.living.widget.ConfirmDialog;

class PinInfoDismissDialogListener implements View.OnClickListener {

	final PinInfoDetailsAct activity;	
	private final ConfirmDialog dialog;

	PinInfoDismissDialogListener(PinInfoDetailsAct activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

}
