/*
 * Click handler for a confirm dialog that closes the dialog, then opens ModifyPhoneAct from the
 * given activity so the user can bind a phone number.
 */
package com.cytevik.living.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.ModifyPhoneAct;
import com.cytevik.living.widget.ConfirmDialog;

class BindPhoneClickListener implements View.OnClickListener {
	private final ConfirmDialog dialog;
	private final Activity activity;

	BindPhoneClickListener(ConfirmDialog dialog, Activity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		Intent intent = new Intent(activity,ModifyPhoneAct.class);
		// ModifyPhoneAct receives form 0 and the title text set here.
		intent.putExtra("form", 0);
		intent.putExtra("title", "绑定手机");
		activity.startActivity(intent);
	}
}
