/*
 * Click handler that closes its confirm dialog and opens ChoseCity from the given activity;
 * ServiceNavigator uses it when the default room is missing.
 */
package com.cytevik.living.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.ChoseCity;
import com.cytevik.living.widget.ConfirmDialog;

class CityChoiceClickListener implements View.OnClickListener {

	private final ConfirmDialog dialog;
	private final Activity activity;

	CityChoiceClickListener(ConfirmDialog dialog, Activity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		Intent intent = new Intent(activity,ChoseCity.class);
		// The form extra is fixed at 0 for every launch from here.
		intent.putExtra("form", 0);
		activity.startActivity(intent);
	}

}
