/*
 * Handles the reservation list reply for ReservationDetailsAct, and shows and hides the progress
 * indicator only when built with showLoading true. On success it hides rootView; if ResultParser
 * returns a non-empty string, it fills in the summary texts and replaces the adapter. On failure
 * it shows a toast and makes rootView and bottomLayout visible.
 */
package com.cytevik.living.act.pin;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.R;
import com.cytevik.living.adapter.pin.ReservationDetailAdapter;
import com.cytevik.living.entity.pin.PinReservation;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

import java.util.List;

class ReservationDetailsCallback extends ResponseCallback<String>{
	final ReservationDetailsAct activity;
	private final boolean showLoading;

	ReservationDetailsCallback(ReservationDetailsAct activity, boolean show) {
		this.activity = activity;
		this.showLoading = show;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (showLoading)
			activity.showProgress();
	}

	@Override
	public void onSuccess(HttpResponse2<String> arg) {
		activity.rootView.setVisibility(View.GONE);
		if (showLoading)
			activity.hideProgress();
		// An empty parse result leaves the screen unchanged except that rootView and the indicator
		// are hidden.
		String json = ResultParser.parseResult(arg, activity);
		if (!TextUtils.isEmpty(json)) {
			JSONObject result = JSONObject.parseObject(json);
			JSONObject extBusiData = result.getJSONObject("extBusiData");
			JSONObject item = extBusiData.getJSONObject("pinyipinContent");
			String unit = item.getString("priceUnit");
			// getIntValue gives 0 for a missing key. Example: joinUserCount 3, totalUnitCount 12
			// and priceUnit "kg" give "共3人参加拼单" and "合计12kg".
			activity.countView.setText("共" + extBusiData.getIntValue("joinUserCount") + "人参加拼单");
			activity.totalView.setText("合计" + extBusiData.getIntValue("totalUnitCount") + unit);
			// The "list" array is read from the top-level result rather than from extBusiData, and
			// each success builds a new adapter.
			List<PinReservation> list = JSON.parseArray(result.getString("list"), PinReservation.class);
			activity.adapter = new ReservationDetailAdapter(activity, list);
			activity.listView.setAdapter(activity.adapter);
		}
	}

	@Override
	public void onFailure(RequestError error, String arg) {
		ToastUtils.showToastById(activity, R.string.load_failed);
		if (showLoading)
			activity.hideProgress();
		activity.rootView.setVisibility(View.VISIBLE);
		activity.bottomLayout.setVisibility(View.VISIBLE);
	}

}
