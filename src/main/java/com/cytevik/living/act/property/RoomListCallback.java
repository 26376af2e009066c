/*
 * Loads the rooms available for doorplate confirmation and opens the room picker dialog only when
 * at least one room comes back.
 */
package com.cytevik.living.act.property;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.entity.RoomInfo;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class RoomListCallback extends com.cytevik.living.request.callback.ResponseCallback<String> {
	final ConfirmDoorplateAct act;
	
	RoomListCallback(ConfirmDoorplateAct act) {
		this.act = act;
	}
	
	@Override
	public void onSuccess(com.cytevik.living.request.HttpResponse2<String> response) {
		// bottomView is hidden for every successful response, even when parsing yields no list.
		act.bottomView.setVisibility(View.GONE);
		ListData<RoomInfo> data = ResultParser.parseList(response, act, RoomInfo.class);
		if (data != null) {
			act.roomList = data.getList();
			if (!act.roomList.isEmpty()) {
				act.showRoomDialog();
			}
		}
	}
	
	@Override
	public void onFailure(com.cytevik.living.request.error.RequestError error, String errorMsg) {
		// A failure only shows a toast; bottomView and roomList stay as they were.
		ToastUtils.showToastById(act, R.string.requst_foul);
	}
}
