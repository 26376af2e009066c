/*
 * Click handler that dismisses a plain android.app.Dialog, used for the cancel button of an
 * inflated layout dialog.
 */
package com.cytevik.living.util;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {

	private final Dialog dialog;

	DialogDismissClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
