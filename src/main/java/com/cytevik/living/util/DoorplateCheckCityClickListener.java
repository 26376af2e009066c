/*
 * Confirm handler for the missing-doorplate dialog: it closes the dialog and opens ChoseCity so
 * the user can begin entering a doorplate. When finishAfter is set, it also finishes the calling
 * screen.
 */
package com.cytevik.living.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.ChoseCity;
import com.cytevik.living.widget.ConfirmDialog;

/**
 * Listener for 城市选择
 */
class DoorplateCheckCityClickListener implements View.OnClickListener {
    final DoorplateCheckCallback owner;
    private final ConfirmDialog dialog;
	private final Context context;
	private final boolean finishAfter;

	DoorplateCheckCityClickListener(DoorplateCheckCallback owner, ConfirmDialog dialog, Context context, boolean finishAfter) {
		this.owner = owner;
		this.dialog = dialog;
		this.context = context;
		this.finishAfter = finishAfter;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent(context, ChoseCity.class);
		// The value 0 is sent under the key "form"; the receiving screen has to read that same
		// key.
		intent.putExtra("form", 0);
		context.startActivity(intent);
		// Only an Activity context is finished, and only after the new screen has been started.
		if (finishAfter && context instanceof Activity) {
			((Activity) context).finish();
		}
	}
}
