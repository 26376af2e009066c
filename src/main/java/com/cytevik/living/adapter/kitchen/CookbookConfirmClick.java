/*
 * Confirm-button handler for the cookbook delete dialog. It reaches the list adapter through the
 * delete-click listener that created it. It then tells the adapter's listener, drops the cookbook
 * from the adapter, refreshes the list and closes the dialog.
 */
package com.cytevik.living.adapter.kitchen;

import android.view.View;

import com.cytevik.living.entity.kitchen.Cookbook;
import com.cytevik.living.widget.ConfirmDialog;

class CookbookConfirmClick implements View.OnClickListener {
	private final Cookbook cookbook;
	private final ConfirmDialog dialog;
	final CookbookDeleteClick outer;
	CookbookConfirmClick(CookbookDeleteClick cookbookDeleteClick, Cookbook cookbook, ConfirmDialog dialog) {
		this.outer = cookbookDeleteClick;
		this.cookbook = cookbook;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The listener is called first, while the cookbook is still in the adapter's data.
		outer.outer.listener.remove(cookbook);
		outer.outer.remove(cookbook);
		// The list redraws without the removed row only after this notification.
		outer.outer.notifyDataSetChanged();
		dialog.dismiss();
	}
}
