/*
 * Click handler that dismisses the confirm dialog first and then finishes AddNewPinNextAct, so the
 * dialog is closed before its activity goes away.
 */
package com.cytevik.living.act.pin;

import android.view.View;

import com.cytevik.living.widget.ConfirmDialog;

class FinishActDialogListener implements View.OnClickListener {

	final AddNewPinNextAct activity;	
	private final ConfirmDialog dialog;

	FinishActDialogListener(AddNewPinNextAct activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		dialog.dismiss();
		activity.finish();
	}

}
