/*
 * Click handler that only dismisses its ConfirmDialog, attached as the cancel button of doorplate
 * prompts in ServiceNavigator.
 */
package com.cytevik.living.util;

import android.view.View;

import com.cytevik.living.widget.ConfirmDialog;

class DismissClickListener implements View.OnClickListener {

	private final ConfirmDialog dialog;

	DismissClickListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
