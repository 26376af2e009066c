/*
 * Checks whether the dredge service is open. A parsed result whose isOpenDredgeService equals 1
 * shows the form; any other value, or a null result, shows the unavailable view.
 */
package com.cytevik.living.act.dredge;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ResultParser;

class ReserveStatusCallback extends ResponseCallback<String> {

	final DredgeReserveActvity activity;

	ReserveStatusCallback(DredgeReserveActvity activity) {
		this.activity = activity;
	}

	/**
	 * Network failures change nothing, so neither view is shown.
	 */
	@Override
	public void onFailure(RequestError error, String msg) {}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		String result = ResultParser.parseResult(response, activity);
		Logger.logError("[Hua]--onSuccess--->" + result);
		if (result != null) {
			JSONObject json = JSON.parseObject(result);
			// getIntValue yields 0 when the key is absent, which counts as unavailable.
			if (json.getIntValue("isOpenDredgeService") == 1) {
				activity.showServiceForm();
			} else {
				activity.showUnavailable();
			}
		} else {
			activity.showUnavailable();
		}
	}

}
