/*
 * Click handler that first closes the confirm dialog it was given and then opens the ChoseCity
 * screen from the owning activity, which stays open beneath it.
 */
package com.cytevik.living.act;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.widget.ConfirmDialog;

class ChooseCityClickListener implements View.OnClickListener {
	final MyDarwListAct activity;
	private final ConfirmDialog dialog;

	ChooseCityClickListener(MyDarwListAct activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.startActivity(new Intent(activity, ChoseCity.class));
	}
}
