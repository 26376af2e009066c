/*
 * Handles a tap on one phone row of the contact dialog. It closes that dialog, dials the number
 * shown in the row, and then reports the call through the list adapter.
 */
package com.cytevik.living.adapter.service;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.cytevik.living.entity.service.Business;
import com.cytevik.living.entity.service.Service;

class CallClickListener implements View.OnClickListener {
	final ContactClickListener parent;
	private final TextView phoneView;
	private final Service service;
	private final Business business;

	CallClickListener(ContactClickListener contactClickListener, TextView callView, Service service,
					  Business business) {
		this.parent = contactClickListener;
		this.phoneView = callView;
		this.service = service;
		this.business = business;
	}

	@Override
	public void onClick(View v) {
		parent.dialog.dismiss();
		Uri telno = Uri.parse("tel:" + phoneView.getText().toString());
		Intent intent = new Intent(Intent.ACTION_CALL, telno);
		parent.parent.context.startActivity(intent);
		// Reporting starts only after the call intent has been started. The count update arrives
		// later, in CallCountCallback.
		parent.parent.addCallCount(service, business);
	}
}
