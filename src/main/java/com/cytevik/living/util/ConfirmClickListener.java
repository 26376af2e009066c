/*
 * Click handler that only dismisses its ConfirmDialog; it serves the confirm button of an
 * information dialog.
 */
package com.cytevik.living.util;

import android.view.View;

import com.cytevik.living.widget.ConfirmDialog;

class ConfirmClickListener implements View.OnClickListener {
	private final ConfirmDialog dialog;

	ConfirmClickListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
