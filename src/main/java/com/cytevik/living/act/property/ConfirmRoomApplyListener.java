/*
 * Handles the confirm button of the join-room dialog that FeePayCallback shows. It closes the
 * dialog, then posts a join request with no parameters, and RoomApplyCallback handles the reply.
 */
package com.cytevik.living.act.property;

import android.view.View;

import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.ConfirmDialog;

class ConfirmRoomApplyListener implements View.OnClickListener {

	final FeePayCallback outer;
	private final ConfirmDialog dialog;

	ConfirmRoomApplyListener(FeePayCallback outer,
			ConfirmDialog dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		HttpManager.getDefault().post(
				"roomValidate/applyValidate.json", null,
				new RoomApplyCallback(this));
	}
}
