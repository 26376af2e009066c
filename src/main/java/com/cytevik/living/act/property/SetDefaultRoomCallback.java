/*
 * Handles the set-default-room request from ConfirmDoorplateAct. A loading indicator is shown on
 * start. On a parsed success the returned room becomes the default in the stored user info, which
 * is saved and announced with UserInfoChangeEvent, and the user moves on to PropertyFeeAct while
 * this screen finishes. On failure it only dismisses the loading and shows a toast.
 */
package com.cytevik.living.act.property;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.entity.RoomInfo;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.event.UserInfoChangeEvent;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.event.EventBus;

class SetDefaultRoomCallback extends ResponseCallback<String> {

	final ConfirmDoorplateAct activity;

	SetDefaultRoomCallback(ConfirmDoorplateAct activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.showLoading();
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		String result = ResultParser.parseResult(response, activity);
		// Loading is dismissed before the null check, so it closes for accepted and rejected
		// responses alike.
		activity.dismissLoading();
		if(result != null){
			// The stored user info must parse to a UserData and the result to a RoomInfo;
			// otherwise the setters below throw NullPointerException.
			UserData userData = JSON.parseObject(AppPrefs.getUserInfo(activity), UserData.class);
			RoomInfo defaultRoom = JSON.parseObject(result, RoomInfo.class);
			
			userData.setDefaultRoomInfo(defaultRoom);
			userData.setDefaultRoomId(defaultRoom.getId());
			
			// The user info is saved before the event is posted, so subscribers that read AppPrefs
			// see the new default room.
			AppPrefs.setUserInfo(activity, JSON.toJSONString(userData));
			EventBus.getDefault().post(new UserInfoChangeEvent());
			
			Intent intent = new Intent(activity, PropertyFeeAct.class);
			// billTypeId is forwarded only when isEmptyOrNullText rejects it; otherwise
			// PropertyFeeAct starts without that extra.
			if(!AppUtils.isEmptyOrNullText(activity.billTypeId)){
				intent.putExtra("billTypeId", activity.billTypeId);
			}
			activity.startActivity(intent);
			// Finishing removes the confirm screen, so going back from the fee screen skips it.
			activity.finish();
		}
	}

	@Override
	public void onFailure(RequestError error, String msg) {
		activity.dismissLoading();
		ToastUtils.showToastById(activity, R.string.prompt_error_net_2);
	}
}
