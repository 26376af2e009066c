/*
 * Dismisses the confirm dialog, then closes the new-repair activity and abandons whatever the form
 * held.
 */
package com.cytevik.living.act.property;

import android.view.View;

import com.cytevik.living.widget.ConfirmDialog;

class DialogFinishClickListener implements View.OnClickListener {
	final AddNewRepairAct act;
	private final ConfirmDialog dialog;
	
	DialogFinishClickListener(AddNewRepairAct act, ConfirmDialog dialog) {
		this.act = act;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		act.finish();
	}
}
