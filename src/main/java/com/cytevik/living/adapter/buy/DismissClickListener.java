/*
 * Cancel button of the delete-order dialog. It only dismisses the dialog and leaves the order and
 * the list untouched.
 */
package com.cytevik.living.adapter.buy;

import android.view.View;

import com.cytevik.living.widget.ConfirmDialog;

class DismissClickListener implements View.OnClickListener {
	final OrderDeleteClickListener owner;
	private final ConfirmDialog dialog;
	
	DismissClickListener(OrderDeleteClickListener owner, ConfirmDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
