/*
 * Fills the doorplate detail screen from the verification query. On success the loading view is
 * hidden and the verifyResultDesc text goes into addressView. On failure a toast appears and the
 * loading and bottom layouts are shown.
 */
package com.cytevik.living.act.property;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.R;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class DoorplateVerifyCallback extends com.cytevik.living.request.callback.ResponseCallback<String> {
	final CheckDoorplateDetailAct act;

	DoorplateVerifyCallback(CheckDoorplateDetailAct act) {
		this.act = act;
	}

	@Override
	public void onSuccess(com.cytevik.living.request.HttpResponse2<String> response) {
		try {
			String result = ResultParser.parseResult(response, act);
			if (result != null) {
				act.loadingView.setVisibility(View.GONE);
				JSONObject json = JSON.parseObject(result);
				String verifyResultDesc = json.getString("verifyResultDesc");
				act.addressView.setText(verifyResultDesc);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(com.cytevik.living.request.error.RequestError error, String errorMsg) {
		ToastUtils.showToastById(act, R.string.requst_foul);
		act.loadingView.setVisibility(View.VISIBLE);
		act.bottomLayout.setVisibility(View.VISIBLE);
	}

}
