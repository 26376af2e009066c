/*
 * Confirm button of the delete dialog on PinInfoDetailsAct. It dismisses the dialog, then posts
 * the activity's pinId as contentId to the delete endpoint, and PinInfoDeleteCallback handles the
 * result through this listener.
 */
package com.cytevik.living.act.pin;

import android.view.View;

import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.ConfirmDialog;

class PinInfoDeleteListener implements View.OnClickListener {
	
	final PinInfoDetailsAct activity;
	private final ConfirmDialog dialog;
	
	PinInfoDeleteListener(PinInfoDetailsAct activity,ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		RequestParams params = new RequestParams();
		params.put("contentId", String.valueOf(activity.pinId));
		HttpManager.getDefault().post("pinyipin/delLaunchContent.json", params, new PinInfoDeleteCallback(this));
	}

}
