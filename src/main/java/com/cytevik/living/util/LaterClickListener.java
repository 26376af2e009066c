/*
 * Handler for the 再忍忍 button of the unverified-doorplate dialog; it only dismisses the dialog
 * without starting verification.
 */
package com.cytevik.living.util;

import android.view.View;

import com.cytevik.living.widget.ConfirmDialog;

class LaterClickListener implements View.OnClickListener {
    final DoorplateCheckCallback owner;
    private final ConfirmDialog dialog;

	LaterClickListener(DoorplateCheckCallback owner, ConfirmDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
