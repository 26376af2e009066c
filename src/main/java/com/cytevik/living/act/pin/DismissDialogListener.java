/*
 * Click handler that only dismisses the given confirm dialog and leaves AddNewPinNextAct open,
 * unlike FinishActDialogListener.
 */
package com.cytevik.living.act.pin;

import android.view.View;

import com.cytevik.living.widget.ConfirmDialog;

class DismissDialogListener implements View.OnClickListener {

	final AddNewPinNextAct activity;	
	private final ConfirmDialog dialog;

	DismissDialogListener(AddNewPinNextAct activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

}
