/*
 * Handles the cancel button of the join-room dialog that FeePayCallback shows: it closes the
 * dialog, then finishes the fee activity.
 */
package com.cytevik.living.act.property;

import android.view.View;

import com.cytevik.living.widget.ConfirmDialog;

class CancelRoomApplyListener implements View.OnClickListener {

	final FeePayCallback outer;
	private final ConfirmDialog dialog;

	CancelRoomApplyListener(FeePayCallback outer,
			ConfirmDialog dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		outer.activity.finish();
	}

}
