/*
 * Handles the reply to deleting a real identity on ShoppingEidtRealIdentityAct, reading the raw
 * body as JsonData rather than going through ResultParser. A status of "0000" clears the form
 * inputs and shows a success toast. Any other status shows the server's message, and a request
 * failure shows a network error toast.
 */
package com.cytevik.living.act.buy;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.entity.json.JsonData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ToastUtils;

class IdentityDeleteCallback extends ResponseCallback<String> {

	final ShoppingEidtRealIdentityAct act;

	IdentityDeleteCallback(ShoppingEidtRealIdentityAct act) {
		this.act = act;
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		JsonData data = JSON.parseObject(response.result, JsonData.class);
		String status = data.getStatus();
		Logger.logError("[Pim]--onSuccess--->"+status);
		if ("0000".equals(status)) {
			act.clearInputs();
			ToastUtils.showToast(act, "删除成功");
		} else {
			ToastUtils.showToast(act, data.getMessage());
		}
	}

	@Override
	public void onFailure(RequestError error, String msg) {
		ToastUtils.showToastById(act, R.string.network_fail);
	}

}
