/*
 * Sets the month the draw screen shows from the server's propertyMonth timestamp, then shows the
 * month picker and starts the discount load. It also keeps timeDistanceLong in timeOffset.
 */
package com.cytevik.living.act;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

import java.util.Calendar;

class DrawMonthCallback extends ResponseCallback<String> {
	final MyDarwListAct activity;

	DrawMonthCallback(MyDarwListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		String info = ResultParser.parseResult(response, activity);
		if (!TextUtils.isEmpty(info)) {
			JSONObject obj = JSON.parseObject(info);
			Calendar date = Calendar.getInstance();
			Long millis = obj.getLong("propertyMonth");
			// Without propertyMonth the device's current date is used.
			if (millis != null) {
				date.setTimeInMillis(millis);
			}
			// Calendar.MONTH counts from 0, so adding 1 gives 1 to 12; a timestamp in March gives
			// 2 + 1 = 3.
			activity.month = date.get(Calendar.MONTH) + 1;
			activity.year = date.get(Calendar.YEAR);
			activity.showMonthPicker(activity.year, activity.month);
			activity.loadDiscount();
			// timeOffset is set after loadDiscount is called, so anything loadDiscount reads from
			// it synchronously still sees the previous value.
			activity.timeOffset = obj.getLongValue("timeDistanceLong");
		}
	}

	@Override
	public void onFailure(RequestError error, String msg) {
		ToastUtils.showToastById(activity, R.string.error_server);
		activity.rootView.setVisibility(View.VISIBLE);
		activity.errorView.setVisibility(View.VISIBLE);
	}
}
