/*
 * Opens a RoomVerifyDialog for one room row, only for verify status 1 or 3. It tells the dialog
 * whether this row is the adapter's current default.
 */
package com.cytevik.living.adapter;

import android.app.Activity;
import android.view.View;

import com.cytevik.living.entity.RoomInfo;
import com.cytevik.living.widget.RoomVerifyDialog;

class RoomVerifyClickListener implements View.OnClickListener {

	final RoomInfoAdapter adapter;
	
	private final RoomInfo room;
	
	private final int position;
	
	private final int verifyStatus;
	
	RoomVerifyClickListener(RoomInfoAdapter adapter, int verifyStatus, RoomInfo room, int position) {
		super();
		this.adapter = adapter;
		this.verifyStatus = verifyStatus;
		this.room = room;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (this.verifyStatus == 1 || this.verifyStatus == 3) {
			// The adapter's context must be an Activity for this cast. selectedIndex is read at
			// tap time, so it reflects the latest bind.
			new RoomVerifyDialog((Activity) this.adapter.context, this.room, this.adapter.selectedIndex == this.position).show();
		}
	}

}
