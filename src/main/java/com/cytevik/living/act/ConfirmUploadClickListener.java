package com.cytevik.living.act;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.widget.ConfirmDialog;

/**
 * Confirm button of the draw screen's "no default doorplate" dialog: closes it and opens city
 * selection to add one.
 */
class ConfirmUploadClickListener implements View.OnClickListener {
	final MyDarwListAct activity;
	private final ConfirmDialog dialog;

	ConfirmUploadClickListener(MyDarwListAct activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.startActivity(new Intent(activity, ChoseCity.class));
	}
}
