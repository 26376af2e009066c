/*
 * Dismisses the confirm dialog and leaves the repair form open, unlike DialogFinishClickListener,
 * which also finishes the activity.
 */
package com.cytevik.living.act.property;

import android.view.View;

import com.cytevik.living.widget.ConfirmDialog;

class DialogDismissClickListener implements View.OnClickListener {
	final AddNewRepairAct act;
	private final ConfirmDialog dialog;
	
	DialogDismissClickListener(AddNewRepairAct act, ConfirmDialog dialog) {
		this.act = act;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
