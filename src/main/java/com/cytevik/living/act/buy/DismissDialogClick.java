/*
 * Closes the given ConfirmDialog when clicked and leaves the cart screen as it is.
 */
package com.cytevik.living.act.buy;

import android.view.View;

import com.cytevik.living.widget.ConfirmDialog;

class DismissDialogClick implements View.OnClickListener {

	final ShopCarAct act;

	private final ConfirmDialog dialog;

	DismissDialogClick(ShopCarAct act, ConfirmDialog dialog) {
		this.act = act;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
