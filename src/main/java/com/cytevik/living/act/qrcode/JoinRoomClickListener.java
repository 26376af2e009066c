/*
 * Positive button of the join dialog. It dismisses the dialog and posts roomInfo and inviterId
 * from the scanned parameters to the face-to-face join endpoint, passing the same map on to
 * JoinRoomCallback for the room name and show id.
 */
package com.cytevik.living.act.qrcode;

import android.content.DialogInterface;

import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;

import java.util.HashMap;

class JoinRoomClickListener implements DialogInterface.OnClickListener {
	final CaptureActivity activity;
	private final HashMap params;

	JoinRoomClickListener(CaptureActivity activity, HashMap params) {
		this.activity = activity;
		this.params = params;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The casts hold because parseQueryParams fills the map only with String values.
		String roomInfo = (String) params.get("roomInfo");
		RequestParams requestParams = new RequestParams();
		requestParams.put("roomInfo", roomInfo);
		requestParams.put("inviterId", (String) params.get("inviterId"));
		HttpManager.getDefault().post("room/applyJoinRoomFace2Face.json", requestParams,
				new JoinRoomCallback(this,params));
	}
}
