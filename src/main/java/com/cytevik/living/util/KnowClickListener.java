/*
 * Click handler that only dismisses its ConfirmDialog; it serves the acknowledge button of the
 * bill-not-imported notice.
 */
package com.cytevik.living.util;

import android.view.View;

import com.cytevik.living.widget.ConfirmDialog;

class KnowClickListener implements View.OnClickListener {
	private final ConfirmDialog dialog;

	KnowClickListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
