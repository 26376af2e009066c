/*
 * Applies the balance query result to the pay screen. On a parsed response it stores the ratio and
 * the available balance, shows the balance to two decimals and enables the red-envelope box only
 * for a positive balance. A failed request shows the error layout and a network toast.
 */
package com.cytevik.living.act.dredge;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class BalanceQueryCallback extends ResponseCallback<String> {
	
	final DredgePayActvity activity;
	
	BalanceQueryCallback(DredgePayActvity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(HttpResponse2<String> res) {
		String json = ResultParser.parseResult(res, activity);
		// A null result from ResultParser leaves the screen unchanged.
		if (json != null) {
			activity.errorLayout.setVisibility(View.GONE);
			JSONObject jsonObject = JSON.parseObject(json);
			
			// getDoubleValue gives 0 for a missing key, so an absent balance disables the box
			// below.
			activity.redEnvelopeRatio = jsonObject.getDoubleValue("ext_hbPercent");
			activity.availableBalance = jsonObject.getDoubleValue("ext_balancePercent");
			activity.redEnvelopeLimit = activity.availableBalance;// the usable part of the balance, as the shop's checkout reads it
			activity.discountText.setText("红包(可用金额￥" + String.format("%.2f", activity.availableBalance) + ")");
			if(activity.isPositive((activity.availableBalance + ""))){
				activity.redEnvelopeCheckBox.setEnabled(true);
				activity.redEnvelopeCheckBox.setClickable(true);
			}else{
				activity.redEnvelopeCheckBox.setClickable(false);
				activity.redEnvelopeCheckBox.setChecked(false);
				activity.redEnvelopeCheckBox.setEnabled(false);
				activity.redEnvelopeInput.setText("");
				activity.redEnvelopeInput.setEnabled(false);
				activity.redEnvelopeInput.clearFocus();
			}
		}
	}

	@Override
	public void onFailure(RequestError requestError, String cacheRes) {
		activity.errorLayout.setVisibility(View.VISIBLE);
		activity.errorView.setVisibility(View.VISIBLE);
		ToastUtils.showToastById(activity, R.string.network_error);
	}

}
