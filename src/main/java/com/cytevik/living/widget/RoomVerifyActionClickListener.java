/*
 * Handles the action button of a RoomVerifyDialog. Status 1 opens doorplate verification for the
 * room with request code 1 and the isDefault flag, and status 3 opens the verification detail with
 * request code 2. The dialog is then dismissed.
 */
package com.cytevik.living.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.property.CheckDoorplateAct;
import com.cytevik.living.act.property.CheckDoorplateDetailAct;
import com.cytevik.living.entity.RoomInfo;

class RoomVerifyActionClickListener implements View.OnClickListener{

	final RoomVerifyDialog owner;
	private final int status;
	private final Activity activity;
	private final RoomInfo roomInfo;
	private final boolean isDefault;

	RoomVerifyActionClickListener(RoomVerifyDialog roomVerifyDialog, int status2,
			Activity activity2, RoomInfo roomInfo2, boolean isDefault) {
		owner = roomVerifyDialog;
		status = status2;
		activity = activity2;
		roomInfo = roomInfo2;
		this.isDefault = isDefault;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		// Results return to the activity's onActivityResult, told apart by request codes 1 and 2.
		if(status == 1){
		
			intent = new Intent(activity, CheckDoorplateAct.class);
			intent.putExtra("roomId", roomInfo.getId());
			intent.putExtra("roomTotalName", roomInfo.getTotalAddress());
			intent.putExtra("isDefault", isDefault);
			activity.startActivityForResult(intent, 1);
		}else if(status == 3){
			
			intent = new Intent(activity, CheckDoorplateDetailAct.class);
			intent.putExtra("roomId", roomInfo.getId());
			intent.putExtra("roomTotalName", roomInfo.getTotalAddress());
			activity.startActivityForResult(intent, 2);
		}
		// Dismissal runs for every status, including ones that start nothing, so a tap always
		// closes the dialog.
		owner.dismiss();
	}
}
