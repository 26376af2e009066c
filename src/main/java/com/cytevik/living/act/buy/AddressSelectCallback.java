/*
 * Handles the response for choosing the real-identity entry at a fixed position in
 * ShoppingRealIdentityAct. A loading dialog covers the request. On a parsed success the adapter
 * marks that row as default, the chosen entry is broadcast locally and the screen closes. A
 * failure dismisses the dialog and shows a network error toast.
 */
package com.cytevik.living.act.buy;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

import java.io.Serializable;

class AddressSelectCallback extends ResponseCallback<String> {

	final ShoppingRealIdentityAct act;
	private final int position;

	AddressSelectCallback(ShoppingRealIdentityAct act,int position) {
		this.act = act;
		this.position = position;
	}

	@Override
	public void onStart() {
		super.onStart();
		act.showLoadingDialog();
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		act.dismissLoadingDialog();
		String result = ResultParser.parseResult(response, act);
		// Only a non-null parsed result counts as success; otherwise the screen stays open and
		// nothing is broadcast.
		if (result != null) {
			act.adapter.setDefaultPosition(position);
			
			Intent intent = new Intent("cn.fantasia.broad.updata.default.shipping");
			// The entry is read from the adapter at the same position just marked. The cast picks
			// the Serializable overload of putExtra.
			intent.putExtra("info", (Serializable) act.adapter.getIdentities().get(position));
			LocalBroadcastManager.getInstance(act).sendBroadcast(
					intent);
			act.finish();
		}
	}

	@Override
	public void onFailure(RequestError error, String msg) {
		act.dismissLoadingDialog();
		ToastUtils.showToastById(act, R.string.network_fail);
	}

}
