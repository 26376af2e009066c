/*
 * Saves a shipping address for ShippingAddressInfoAct, showing progress from the request's start
 * until either outcome. When a non-null address parses from the result, it is sent in two local
 * broadcasts under "info", one to the list action and one to the default-address action, and the
 * activity finishes.
 */
package com.cytevik.living.act.buy;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.entity.buy.ShippingAdress;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class ShippingAddressSaveCallback extends ResponseCallback<String>{
	final ShippingAddressInfoAct activity;
	
	ShippingAddressSaveCallback(ShippingAddressInfoAct activity){
		this.activity = activity;
	}
	@Override
	public void onStart() {
		// The base start handling runs before the progress indicator appears.
		super.onStart();
		activity.showProgress();
	}
	@Override
	public void onSuccess(HttpResponse2<String> response) {
		activity.hideProgress();
		String result = ResultParser.parseResult(response, activity);
		// A null result or address leaves the screen open with no message.
		if (result != null) {
			ShippingAdress address = JSON.parseObject(result, ShippingAdress.class);
			if(address != null){
				Intent intent = new Intent("cn.fantasia.broad.updata.shippinglist");
				Intent intent1 = new Intent("cn.fantasia.broad.updata.default.shipping");
				intent.putExtra("info", address);
				intent1.putExtra("info", address);
				// Both broadcasts go out before finish through LocalBroadcastManager, so they
				// reach only receivers registered inside this app process.
				LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
				LocalBroadcastManager.getInstance(activity).sendBroadcast(intent1);
				activity.finish();
			}
		}
	}
	
	@Override
	public void onFailure(RequestError error, String msg) {
		// Failure only hides progress and toasts; the screen stays open for another try.
		activity.hideProgress();
		ToastUtils.showToastById(activity, R.string.message_no_network);
	}

}
