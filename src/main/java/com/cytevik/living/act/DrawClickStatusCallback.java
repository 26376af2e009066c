/*
 * Reads the clickStatus flag from the server's result, stores it in surpriseClicked and hides the
 * red dot once clicked, showing it otherwise. Failures are ignored, leaving dot and flag
 * unchanged.
 */
package com.cytevik.living.act;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;

class DrawClickStatusCallback extends ResponseCallback<String> {
	final MyDarwListAct activity;

	DrawClickStatusCallback(MyDarwListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		String info = ResultParser.parseResult(response, activity);
		// An empty result or an empty JSON object leaves flag and dot as they were.
		if (!TextUtils.isEmpty(info) && !info.equals("{}")) {
			JSONObject jsonObject = JSON.parseObject(info);
			activity.surpriseClicked = jsonObject.getBooleanValue("clickStatus");
			if (activity.surpriseClicked) {
				activity.redDot.setVisibility(View.GONE);
			} else {
				activity.redDot.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onFailure(RequestError error, String msg) {
	}
}
