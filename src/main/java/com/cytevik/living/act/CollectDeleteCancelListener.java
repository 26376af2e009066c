/*
 * Click handler that dismisses the confirm dialog it was built with and does nothing else, so the
 * collected item stays in the list.
 */
package com.cytevik.living.act;

import android.view.View;

import com.cytevik.living.widget.ConfirmDialog;

class CollectDeleteCancelListener implements View.OnClickListener {
	final MyCollectAct activity;
	private final ConfirmDialog dialog;

	CollectDeleteCancelListener(MyCollectAct activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
