/*
 * Closes the confirm dialog on click and does nothing else; onClick never uses the held activity.
 */
package com.cytevik.living.act.property;

import android.view.View;

import com.cytevik.living.widget.ConfirmDialog;

class DeviceInfo implements View.OnClickListener {
	final CheckDoorplateAct act;
	private final ConfirmDialog dialog;
	
	DeviceInfo(CheckDoorplateAct act, ConfirmDialog dialog) {
		this.act = act;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
