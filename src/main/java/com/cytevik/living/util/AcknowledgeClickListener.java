/*
 * Click handler for the 知道了 button of the failed-verification dialog built by
 * DoorplateCheckCallback; clicking only dismisses that dialog.
 */
package com.cytevik.living.util;

import android.view.View;

import com.cytevik.living.widget.ConfirmDialog;

class AcknowledgeClickListener implements View.OnClickListener {
    final DoorplateCheckCallback owner;
	private final ConfirmDialog dialog;

	AcknowledgeClickListener(DoorplateCheckCallback owner, ConfirmDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
