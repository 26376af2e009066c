/*
 * Handles the 去看看 button of the failed-verification dialog: it closes the dialog, opens
 * CheckDoorplateDetailAct with the room id and, when finishAfter is set, finishes the calling
 * Activity.
 */
package com.cytevik.living.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.act.property.CheckDoorplateDetailAct;
import com.cytevik.living.widget.ConfirmDialog;

class CheckDoorplateDetailClickListener implements View.OnClickListener {
    final DoorplateCheckCallback owner;
	private final ConfirmDialog dialog;
	private final Context context;
	private final JSONObject info;
	private final boolean finishAfter;

	CheckDoorplateDetailClickListener(DoorplateCheckCallback owner, ConfirmDialog dialog, Context context, JSONObject info, boolean finishAfter) {
		this.owner = owner;
		this.dialog = dialog;
		this.context = context;
		this.info = info;
		this.finishAfter = finishAfter;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent(context, CheckDoorplateDetailAct.class);
		// The room id is read from the status JSON passed in by DoorplateCheckCallback; a missing
		// key yields a null extra.
		intent.putExtra("roomId", info.getString("roomId"));
		context.startActivity(intent);
		// Only an Activity context can be finished; with any other context the flag has no effect.
		if (finishAfter && context instanceof Activity) {
			((Activity) context).finish();
		}
	}
}
