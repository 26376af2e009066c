/*
 * Receives the current group building info requested after a room join and hands its default room
 * to CaptureActivity.saveDefaultRoom, which stores it and posts refresh events. Failures do
 * nothing: there is no toast and no retry.
 */
package com.cytevik.living.act.qrcode;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.entity.GroupBuildingInfo;
import com.cytevik.living.entity.RoomInfo;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ResultParser;

class GroupBuildingCallback extends ResponseCallback<String> {

	final CaptureActivity activity;

	GroupBuildingCallback(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		String result = ResultParser.parseResult(response, activity);

		if (result != null) {
			// The result must parse to a non-null GroupBuildingInfo. A null default room is only
			// logged, and saveDefaultRoom then ignores it.
			GroupBuildingInfo info = JSON.parseObject(result,
					GroupBuildingInfo.class);
			RoomInfo savedRoomInfo = info.getDefaultRoomInfo();
			Logger.log(String.valueOf(savedRoomInfo));

			activity.saveDefaultRoom(savedRoomInfo);
		}
	}

	@Override
	public void onFailure(RequestError error, String msg) {
	}
}
