/*
 * Handles the 去验证 button of the unverified-doorplate dialog: it closes the dialog, opens
 * CheckDoorplateAct for the room and can also close the calling screen.
 */
package com.cytevik.living.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.act.property.CheckDoorplateAct;
import com.cytevik.living.widget.ConfirmDialog;

class CheckDoorplateClickListener implements View.OnClickListener {
    final DoorplateCheckCallback owner;
    private final ConfirmDialog dialog;
	private final Context context;
	private final JSONObject info;
	private final boolean finishAfter;

	CheckDoorplateClickListener(DoorplateCheckCallback owner, ConfirmDialog dialog, Context context, JSONObject info, boolean finishAfter) {
		this.owner = owner;
		this.dialog = dialog;
		this.context = context;
		this.info = info;
		this.finishAfter = finishAfter;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent(context, CheckDoorplateAct.class);
		// roomId comes from the parsed status JSON; fastjson's getString gives null when the key
		// is absent, so the extra is then null.
		intent.putExtra("roomId", info.getString("roomId"));
		context.startActivity(intent);
		// The new screen is started before finishing, and only an Activity context can be
		// finished; any other context ignores the flag.
		if (finishAfter && context instanceof Activity) {
			((Activity) context).finish();
		}
	}
}
