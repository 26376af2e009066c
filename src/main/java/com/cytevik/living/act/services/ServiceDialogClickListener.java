/*
 * On each click, closes the confirmation dialog and then asks the service detail screen to toggle
 * its favorite state, in that order.
 */
package com.cytevik.living.act.services;

import android.view.View;

import com.cytevik.living.widget.ConfirmDialog;

class ServiceDialogClickListener implements View.OnClickListener {
	private final ConfirmDialog dialog;
	final ServiceDetailAct activity;

	ServiceDialogClickListener(ServiceDetailAct activity , ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.toggleFavorite();
	}
}
