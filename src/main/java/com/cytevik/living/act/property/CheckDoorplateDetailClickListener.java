/*
 * Opens the doorplate check screen for this room, passing its id and full name, and waits for its
 * result under request code 2.
 */
package com.cytevik.living.act.property;

import android.content.Intent;
import android.view.View;

class CheckDoorplateDetailClickListener implements View.OnClickListener {
	final CheckDoorplateDetailAct act;
	
	CheckDoorplateDetailClickListener(CheckDoorplateDetailAct act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(act, CheckDoorplateAct.class);
		intent.putExtra("roomId", act.roomId);
		intent.putExtra("roomTotalName", act.roomTotalName);
		act.startActivityForResult(intent, 2);
	}
}
