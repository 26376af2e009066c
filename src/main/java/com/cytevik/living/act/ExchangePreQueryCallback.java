/*
 * Fills the exchange screen's three labels from the pre-query reply and sets the screen's
 * canExchange flag. A reply that ResultParser turns into null changes nothing.
 */
package com.cytevik.living.act;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.DateUtils;
import com.cytevik.living.util.ResultParser;

/**
 * Pre-query of the exchange screen: shows the month, the discount and the money it turns into,
 * and whether it may be exchanged.
 */
class ExchangePreQueryCallback extends ResponseCallback<String> {
	final ExchangeRedPackAct activity;

	ExchangePreQueryCallback(ExchangeRedPackAct activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		String result = ResultParser.parseResult(response, activity);
		if (result != null) {
			JSONObject json = JSON.parseObject(result);
			activity.titleText.setText(DateUtils.formatTime(json.getLongValue("yearMonthLong"), "yyyy-MM"));
			activity.countText.setText(json.getString("discount"));
			// Two decimals, so a money of 12.5 shows as 12.50. A missing key reads as 0 and shows
			// 0.00.
			activity.priceText.setText(String.format("%.2f", json.getDoubleValue("money")));
			// A missing isConvertAble reads as false, which keeps the exchange blocked.
			activity.canExchange = json.getBooleanValue("isConvertAble");
		}
	}

	@Override
	public void onFailure(RequestError error, String msg) {
		// In BaseAct these are the loading cover and the retry view. Tapping the retry view runs
		// initData to load again.
		activity.errorLayout.setVisibility(View.VISIBLE);
		activity.errorView.setVisibility(View.VISIBLE);
	}
}
