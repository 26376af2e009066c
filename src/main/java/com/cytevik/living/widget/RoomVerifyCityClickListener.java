/*
 * Opens city selection to modify the given room, passing FROM 0, modify true and the room id, then
 * dismisses the owning RoomVerifyDialog.
 */
package com.cytevik.living.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.ChoseCity;
import com.cytevik.living.entity.RoomInfo;

class RoomVerifyCityClickListener implements View.OnClickListener{

	final RoomVerifyDialog owner;
	private final Activity activity;
	private final RoomInfo roomInfo;

	RoomVerifyCityClickListener(RoomVerifyDialog roomVerifyDialog, Activity activity2,
			RoomInfo roomInfo2) {
		owner = roomVerifyDialog;
		activity = activity2;
		roomInfo = roomInfo2;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ChoseCity.class);
		intent.putExtra("FROM", 0);
		intent.putExtra("modify", true);
		intent.putExtra("roomId", roomInfo.getId());
		// Started without a request code, so no result comes back to the activity.
		activity.startActivity(intent);
		owner.dismiss();
		
	}
}
