/*
 * Click handler that dismisses the confirm dialog it was built with and does nothing else, so the
 * owning list screen stays unchanged.
 */
package com.cytevik.living.act;

import android.view.View;

import com.cytevik.living.widget.ConfirmDialog;

class CancelDialogListener implements View.OnClickListener {
	final MyDarwListAct activity;
	private final ConfirmDialog dialog;

	CancelDialogListener(MyDarwListAct activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
		
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
