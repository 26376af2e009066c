/*
 * Loads refund reasons for RefundReasonAct. The parsed result is a JSON object whose "list" field
 * holds an array of RefundReasonBean, which is stored in activity.reasons. Handler message 1
 * follows any success and 2 any failure.
 */
package com.cytevik.living.act.buy;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.adapter.buy.RefundReasonAdapter.RefundReasonBean;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.util.ResultParser;

class RefundReasonListCallback extends ResponseCallback<String>{

	final RefundReasonAct activity;
	RefundReasonListCallback(RefundReasonAct activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(HttpResponse2<String> response) {
		String reasonList = ResultParser.parseResult(response, activity);
		if(reasonList != null){
			com.alibaba.fastjson.JSONObject json = JSONObject.parseObject(reasonList);
			// The array is taken out as text and parsed again into typed beans.
			String reaso = json.getString("list");
			activity.reasons = JSON.parseArray(reaso, RefundReasonBean.class);
		}
		
		// Sent even when reasonList was null, which leaves reasons unchanged.
		activity.handler.sendEmptyMessage(1);
	}
	
	@Override
	public void onFailure(RequestError error, String msg) {
		activity.handler.sendEmptyMessage(2);
	}

}
