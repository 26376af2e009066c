/*
 * Click handler that only closes the ConfirmDialog passed to its constructor, leaving the owning
 * BaseMultiPhotoAct open.
 */
package com.cytevik.living.act;

import android.view.View;

import com.cytevik.living.widget.ConfirmDialog;

class DismissClickListener implements View.OnClickListener {
	final BaseMultiPhotoAct activity;
	
	private final ConfirmDialog dialog;
	
	DismissClickListener(BaseMultiPhotoAct activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}}
