/*
 * Makes the address at position the default for ShippingAddressListAct once the request succeeds.
 * On success it updates the adapter, broadcasts that address locally under "info" and finishes the
 * activity. A progress indicator spans the request, and failure only toasts.
 */
package com.cytevik.living.act.buy;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

import java.io.Serializable;

class ShippingDefaultCallback extends ResponseCallback<String>{
	final ShippingAddressListAct activity;
	/**
	 * Index into the adapter's address list, fixed when the request is made.
	 */
	private final int position;
	
	ShippingDefaultCallback(ShippingAddressListAct activity, int position){
		this.activity = activity;
		this.position = position;
	}
	@Override
	public void onStart() {
		super.onStart();
		activity.showProgress();
	}
	
	@Override
	public void onSuccess(HttpResponse2<String> response) {
		activity.hideProgress();
		String result = ResultParser.parseResult(response, activity);
		if(result!=null){
			// The local default changes only after parseResult accepts the reply.
			activity.adapter.setDefault(position);
			Intent intent = new Intent("cn.fantasia.broad.updata.default.shipping");
			// position must still point at the same address when the reply arrives; the entry is
			// cast to Serializable for putExtra.
			intent.putExtra("info", (Serializable) activity.adapter.getAddresses().get(position));
			LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
			activity.finish();
		}	
	}
	
	@Override
	public void onFailure(RequestError error, String msg) {
		// Failure leaves the adapter's default untouched and the screen open.
		activity.hideProgress();
		ToastUtils.showToastById(activity, R.string.message_no_network);
	}

}
