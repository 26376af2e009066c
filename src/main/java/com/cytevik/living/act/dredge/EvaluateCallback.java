/*
 * Handles the response to a submitted evaluation, with a loading dialog spanning the request. On
 * success both rating bars show the level the server returns, a MyDredgeReserveBean event is
 * posted and the activity result is set.
 */
package com.cytevik.living.act.dredge;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.entity.dredge.MyDredgeReserveBean;

class EvaluateCallback extends ResponseCallback<String> {
	
	final DredgeEvaluateActvity activity;
	
	EvaluateCallback(DredgeEvaluateActvity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		activity.showLoadingDialog();
	}

	@Override
	public void onSuccess(HttpResponse2<String> res) {
		activity.dismissLoadingDialog();
		String json = ResultParser.parseResult(res, activity);
		if (json != null) {
			try {
				// getIntValue yields 0 when evaluateLevel is missing; any parse error skips the
				// event and setResult.
				int level = JSON.parseObject(json).getIntValue("evaluateLevel");
				activity.levelBar.setRating(level);
				activity.evaluateRatingBar.setRating(level);
				
				EventBus.getDefault().post(new MyDredgeReserveBean());
				// The order detail that opened this screen reloads on result 1.
				activity.setResult(1);
			} catch (Exception e) {
				Logger.log("parser json error");
			}
		}
	}

	@Override
	public void onFailure(RequestError requestError, String cacheRes) {
		activity.dismissLoadingDialog();
	}
}
