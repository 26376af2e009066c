/*
 * Click handler that closes the ConfirmDialog and then finishes the owning BaseMultiPhotoAct, so
 * the dialog is dismissed before the activity ends.
 */
package com.cytevik.living.act;

import android.view.View;

import com.cytevik.living.widget.ConfirmDialog;

class DismissFinishClickListener implements View.OnClickListener {
	final BaseMultiPhotoAct activity;
	
	private final ConfirmDialog dialog;
	
	DismissFinishClickListener(BaseMultiPhotoAct activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.finish();
	}}
