/*
 * Click handler that only dismisses its ConfirmDialog; ServiceNavigator attaches it to the cancel
 * button of the doorplate prompt.
 */
package com.cytevik.living.util;

import android.view.View;

import com.cytevik.living.widget.ConfirmDialog;

class CancelClickListener implements View.OnClickListener {
	private final ConfirmDialog dialog;

	CancelClickListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
