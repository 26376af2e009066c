/*
 * Handler for the 催一下 button of the pending-verification dialog; clicking it only dismisses the
 * dialog.
 */
package com.cytevik.living.util;

import android.view.View;

import com.cytevik.living.widget.ConfirmDialog;

class UrgeClickListener implements View.OnClickListener {
    final DoorplateCheckCallback owner;
    private final ConfirmDialog dialog;

	UrgeClickListener(DoorplateCheckCallback owner, ConfirmDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
