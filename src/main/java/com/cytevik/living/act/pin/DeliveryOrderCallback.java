/*
 * Fills DeliveryOrderAct from a delivery order response: summary counts, a bar of claimed against
 * joined users, the total, the unit price and the reservation list. The showLoading flag decides
 * whether the progress dialog is shown and hidden, so the same callback serves a visible first
 * load and quiet reloads. On failure the loading and error views are made visible.
 */
package com.cytevik.living.act.pin;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.R;
import com.cytevik.living.adapter.pin.ReservationAdapter;
import com.cytevik.living.entity.pin.PinReservation;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

import java.util.List;

class DeliveryOrderCallback extends ResponseCallback<String> {
	
	final DeliveryOrderAct activity;
	private final boolean showLoading;
	
	DeliveryOrderCallback(DeliveryOrderAct activity, boolean showLoading) {
		this.activity = activity;
		this.showLoading = showLoading;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		if (showLoading) {
			activity.showProgress();
		}
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		// The loading cover is hidden before parsing, so it goes away even when the parsed result
		// is empty.
		activity.loadingView.setVisibility(View.GONE);
		if (showLoading) {
			activity.hideProgress();
		}	
		String str = ResultParser.parseResult(response, activity);			
		if (!TextUtils.isEmpty(str)) {
			JSONObject resultJson = JSONObject.parseObject(str);
			JSONObject extBusiDataJson = resultJson.getJSONObject("extBusiData");
			JSONObject pinyipinContentJson = extBusiDataJson.getJSONObject("pinyipinContent");
			int joinUserCount = extBusiDataJson.getIntValue("joinUserCount");
			int clainUserCount = extBusiDataJson.getIntValue("clainUserCount");
			double realPrice = pinyipinContentJson.getDoubleValue("realPrice");
			String priceUnit = pinyipinContentJson.getString("priceUnit");
			// For example, 3 claimed of 10 joined shows the 3 in green followed by /10, and the
			// bar below gets max 10 with progress 3.
			activity.orderInfoText.setText(Html.fromHtml("已有<font color='#3CB158'>" + clainUserCount + "</font>/" + joinUserCount + "人领取"));
			activity.progressBar.setMax(joinUserCount);
			activity.progressBar.setProgress(clainUserCount);
			activity.totalCountText.setText("合计" + extBusiDataJson.getIntValue("totalUnitCount") + priceUnit);
			activity.unitPriceText.setText("单价￥" + realPrice);
			// The list is read from the top-level result, not from extBusiData.
			List<PinReservation> reservationList = JSON.parseArray(resultJson.getString("list"),PinReservation.class);
			// The adapter is built once with realPrice and priceUnit. Later responses only replace
			// its rows through clear() and addAll().
			if (activity.reservationAdapter == null) {
				activity.reservationAdapter = new ReservationAdapter(activity, reservationList, realPrice, priceUnit);
				activity.listView.setAdapter(activity.reservationAdapter);
			} else {
				activity.reservationAdapter.clear();
				activity.reservationAdapter.addAll(reservationList);
			}
		}
	}

	@Override
	public void onFailure(RequestError error, String msg) {
		ToastUtils.showToastById(activity, R.string.servicer_busy);
		if (showLoading) {
			activity.hideProgress();
		}		
		// The loading view is made visible again, reversing the GONE that an earlier success set,
		// together with the error view.
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.errorView.setVisibility(View.VISIBLE);
	}
}
