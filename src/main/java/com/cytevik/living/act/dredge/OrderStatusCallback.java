/*
 * Handles the order status update request: on a parsed response it sets the shown bean's status to
 * "4" locally and redraws the details without reloading them.
 */
package com.cytevik.living.act.dredge;

import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ResultParser;

class OrderStatusCallback extends ResponseCallback<String> {
	
	final DredgeOrderDetailActivity activity;
	
	OrderStatusCallback(DredgeOrderDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(HttpResponse2<String> res) {
		String json = ResultParser.parseResult(res, activity);
		Logger.logError("[Kai]--onSuccess--->" + json);
		if(json != null){
			activity.bean.setStatus("4");
			activity.showDetail(activity.bean);
		}
	}

	/**
	 * Failures are ignored, so the screen keeps the old status.
	 */
	@Override
	public void onFailure(RequestError requestError, String cacheRes) {
		
	}

}
