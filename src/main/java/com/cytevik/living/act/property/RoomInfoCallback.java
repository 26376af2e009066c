/*
 * Loads the room currently chosen for ConfirmDoorplateAct and copies it into the activity. It
 * stores the room, its real room id and its building id, then fills the building label, building,
 * unit and room texts. Finally it calls requestBuildings(false). selectedRoom is assigned before
 * that call, and BuildingListCallback reads it when matching building ids.
 */
package com.cytevik.living.act.property;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.entity.RoomInfo;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class RoomInfoCallback extends ResponseCallback<String> {

	final ConfirmDoorplateAct activity;

	RoomInfoCallback(ConfirmDoorplateAct activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		// The loading layout is hidden before parsing, so it disappears even when the result is
		// empty.
		activity.loadingLayout.setVisibility(View.GONE);
		String result = ResultParser.parseResult(response, activity);
		// TextUtils.isEmpty rejects both a null and an empty result, so neither changes any view.
		if(!TextUtils.isEmpty(result)){
			activity.selectedRoom = JSON.parseObject(result, RoomInfo.class);
			if(activity.selectedRoom != null){
				// The stored room id comes from getRealRoomId, not getId.
				activity.selectedRoomId = activity.selectedRoom.getRealRoomId();
				activity.selectedBuildingId = activity.selectedRoom.getBuildingId();
				activity.buildingLabel.setText(activity.selectedRoom.getGroupBuilding());
				activity.buildingText.setText(activity.selectedRoom.getBuilding());
				// If the unit name passes AppUtils.isEmptyOrNullText, the unit row is hidden and
				// unitText keeps its old value; otherwise the row is shown and filled.
				if(AppUtils.isEmptyOrNullText(activity.selectedRoom.getUnitName())){
					activity.unitLayout.setVisibility(View.GONE);
				}else{
					activity.unitLayout.setVisibility(View.VISIBLE);
					activity.unitText.setText(activity.selectedRoom.getUnitName());
				}
				activity.roomText.setText(activity.selectedRoom.getRoomNum());
				activity.requestBuildings(false);
			}
		}
	}

	/**
	 * A failure leaves the views as they are and shows a network error toast.
	 */
	@Override
	public void onFailure(RequestError error, String msg) {
		ToastUtils.showToastById(activity, R.string.prompt_error_net_2);
	}
}
