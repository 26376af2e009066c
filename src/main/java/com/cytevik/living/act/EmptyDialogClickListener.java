/*
 * Dialog button handler whose click does nothing; the dialog's own default handling decides
 * whether it closes.
 */
package com.cytevik.living.act;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
	final AboutVersionCallback host;

	EmptyDialogClickListener(AboutVersionCallback host) {
		this.host = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
