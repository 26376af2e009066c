/*
 * Fills the coupon detail screen from a server reply. On success it hides the error layout and
 * writes the amount, the drawer's display name and the expiry date parsed from the JSON result
 * into the host activity's views. On failure it shows a network toast and reveals the error and
 * bottom layouts.
 */
package com.cytevik.living.act.wealth;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.DateUtils;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class CouponDetailCallback extends ResponseCallback<String> {
	final CouponsDetailAct act;

	CouponDetailCallback(CouponsDetailAct act) {
		this.act = act;
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		// When parseResult gives null, nothing below runs and the views keep their previous
		// contents.
		String result = ResultParser.parseResult(response, act);
		if (result != null) {
			act.errorLayout.setVisibility(View.GONE);
			JSONObject jsonObject = JSON.parseObject(result);
			act.valueText.setText("￥" + jsonObject.getString("hbAmount"));
			act.descText.setText("抽取人: "
					+ jsonObject.getString("ext_userShowName"));
			// getLongValue yields 0 for a missing key instead of throwing, and the date is
			// formatted as year.month.day.
			act.dateText.setText("有效期至: "
					+ DateUtils.formatTime(jsonObject
							.getLongValue("expiryTimeLong"),
							"yyyy.MM.dd"));
		}
	}

	@Override
	public void onFailure(RequestError error, String msg) {
		ToastUtils.showToastById(act, R.string.network_exception);
		act.errorLayout.setVisibility(View.VISIBLE);
		act.bottomLayout.setVisibility(View.VISIBLE);
	}
}
