/*
 * Cancel-button handler for the cookbook delete confirmation dialog. A click only dismisses the
 * dialog and leaves the cookbook and the list as they were.
 */
package com.cytevik.living.adapter.kitchen;

import android.view.View;

import com.cytevik.living.widget.ConfirmDialog;

class CookbookCancelClick implements View.OnClickListener {
	private final ConfirmDialog dialog;
	final CookbookDeleteClick outer;
	CookbookCancelClick(CookbookDeleteClick cookbookDeleteClick, ConfirmDialog dialog) {
		this.outer = cookbookDeleteClick;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
