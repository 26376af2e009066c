/*
 * Handles the join-room request sent from the scan dialog and shows loading while it runs. On a
 * parsed success it requests the group building info, sets an OK result naming the room, and
 * finishes the scanner. A rejected response or a network failure restarts the preview so the user
 * can scan again.
 */
package com.cytevik.living.act.qrcode;

import android.app.Activity;
import android.content.Intent;

import com.cytevik.living.R;
import com.cytevik.living.act.card.JoinRoomCardAct;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

import java.util.HashMap;

class JoinRoomCallback extends ResponseCallback<String> {

	final JoinRoomClickListener joinListener;

	/**
	 * The query map parsed from the scanned code; roomName and roomShowId are read back from it
	 * for the result.
	 */
	private final HashMap params;

	JoinRoomCallback(JoinRoomClickListener joinListener, HashMap params) {
		this.joinListener = joinListener;
		this.params = params;
	}

	@Override
	public void onStart() {
		this.joinListener.activity.showLoading();
	}
	
	@Override
	public void onSuccess(HttpResponse2<String> response) {
		this.joinListener.activity.dismissLoading();
		String result = ResultParser.parseResult(response, this.joinListener.activity);
		if(result != null){
			Logger.log(result);
			// The group building request goes out before finish, and its response reaches the
			// activity through GroupBuildingCallback afterwards.
			this.joinListener.activity.requestGroupBuildingInfo();// 再次请求建筑信息,保存房间信息
			// The intent names JoinRoomCardAct but only carries the result data for setResult;
			// nothing is started here.
			Intent data = new Intent(this.joinListener.activity, JoinRoomCardAct.class);
			data.putExtra("roomName", (String) params.get("roomName"));
			// The scanned roomShowId travels under the key "roomNum".
			data.putExtra("roomNum", (String) params.get("roomShowId"));
			this.joinListener.activity.setResult(Activity.RESULT_OK, data);
			this.joinListener.activity.overridePendingTransition(0, 0);
			this.joinListener.activity.finish();
		}else{
			this.joinListener.activity.restartPreview();
		}
	}

	@Override
	public void onFailure(RequestError error, String msg) {
		this.joinListener.activity.dismissLoading();
		ToastUtils.showToastById(this.joinListener.activity, R.string.prompt_error_net_2);
		this.joinListener.activity.restartPreview();
	}
}
