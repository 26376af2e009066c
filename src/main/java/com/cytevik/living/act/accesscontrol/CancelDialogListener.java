/*
 * Dismisses the dialog it was built with when its button is tapped, and leaves the barrier car
 * search screen as it is.
 */
package com.cytevik.living.act.accesscontrol;

import android.app.Dialog;
import android.view.View;

/**
 * 只关闭提示框，留在查询页
 */
class CancelDialogListener implements View.OnClickListener {
	final BarrierCarSearchAct searchAct;
	private final Dialog dialog;

	CancelDialogListener(BarrierCarSearchAct searchAct, Dialog dialog) {
		this.searchAct = searchAct;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
