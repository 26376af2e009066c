/*
 * Handles the reply to the surprise-gift request that WXEntryActivity sends after some successful
 * shares. When the parsed result has a non-empty detail URL, it opens SurpriseWebViewAct with that
 * URL, the caller's fromFlag and the gift amount as text. Otherwise nothing is shown.
 */
package com.cytevik.living.wxapi;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.act.main.SurpriseWebViewAct;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.entity.property.Surprise;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;

class SurpriseGiftCallback extends ResponseCallback<String> {
	
	final WXEntryActivity activity;
	private final String fromFlag;
	
	SurpriseGiftCallback(WXEntryActivity activity, String fromFlag) {
		super();
		this.activity = activity;
		this.fromFlag = fromFlag;
	}

	@Override
	public void onSuccess(final HttpResponse2<String> response) {
		String result = ResultParser.parseResult(response, activity);
		// TextUtils.isEmpty treats null and "" alike, so either ends the method with no
		// navigation.
		if (!TextUtils.isEmpty(result)) {
			Surprise surprise = JSON.parseObject(result, Surprise.class);
			if (!TextUtils.isEmpty(surprise.getDetailUrl())) {
				Intent intent = new Intent(activity, SurpriseWebViewAct.class);
				intent.putExtra("detailUrl", surprise.getDetailUrl());
				intent.putExtra("fromFlag", fromFlag);
				// Appending "" converts the amount to its string form, so the extra is always read
				// back as a String.
				intent.putExtra("cash", surprise.getHbAmount() + "");
				activity.startActivity(intent);
			}

		}
	}

	/**
	 * Failures are dropped with no message and no navigation.
	 */
	@Override
	public void onFailure(RequestError error, String message) {
	}

}
