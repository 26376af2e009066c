/*
 * Negative-button handler for the cancel dialog; it only closes the dialog.
 */
package com.cytevik.living.adapter.dredge;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	final DredgeReserveAdapter adapter;

	DialogDismissListener(DredgeReserveAdapter adapter) {
		this.adapter=adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
