/*
 * Runs StatusDialog's work on the looper it is given: what 0 dismisses the dialog and what 1 shows
 * the status held in arg1. Other codes are ignored.
 */
package com.cytevik.living.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class StatusDialogHandler extends Handler {
	final StatusDialog dialog;

	StatusDialogHandler(StatusDialog dialog, Looper looper) {
		super(looper);
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				dialog.dismiss();
				break;
			case 1:
				dialog.showStatus(msg.arg1);
				break;
		}
	}
}
