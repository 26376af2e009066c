/*
 * Shows the screen's progress when the request starts and hides it on both outcomes. Only a
 * non-null parsed result moves the adapter's default mark to the stored position. A failure leaves
 * the old default in place and shows the network-failure toast.
 */
package com.cytevik.living.act.buy;

import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

/**
 * Marks the tapped identity as the default once the server has accepted it.
 */
class SetDefaultIdentityCallback extends ResponseCallback<String> {
	final ShoppingRealIdentityAct act;
	private final int position;

	SetDefaultIdentityCallback(ShoppingRealIdentityAct act, int position) {
		this.act = act;
		this.position = position;
	}

	@Override
	public void onStart() {
		super.onStart();
		act.showProgress();
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		act.hideProgress();
		if (ResultParser.parseResult(response, act) != null) {
			act.adapter.setDefaultPosition(position);
		}
	}

	@Override
	public void onFailure(RequestError error, String msg) {
		act.hideProgress();
		ToastUtils.showToastById(act, R.string.network_fail);
	}
}
