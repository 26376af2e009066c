/*
 * Click handler for a call button inside a dialog. It closes the dialog and dials the number shown
 * in the phone text view with ACTION_CALL. It then passes the business and the integer tag of the
 * tag view to the activity's callBusiness.
 */
package com.cytevik.living.act.services;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.cytevik.living.entity.service.Business;

class CallBusinessListener implements View.OnClickListener {
	final ServiceDetailAct activity;
	private final Dialog dialog;
	private final TextView phoneView;
	private final Business business;
	private final View tagView;

	CallBusinessListener(ServiceDetailAct activity, Dialog dialog, TextView photoView, Business business, View view) {
		this.activity = activity;
		this.dialog = dialog;
		this.phoneView = photoView;
		this.business = business;
		this.tagView = view;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_CALL,
				Uri.parse("tel:" + phoneView.getText().toString()));
		activity.startActivity(intent);
		// The tag view must hold an Integer tag, or this cast fails.
		activity.callBusiness(business, (Integer) tagView.getTag());
	}
}
