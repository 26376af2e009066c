/*
 * Loads one refund's detail for RefundDetailAct and reports through its handler: 1 when the
 * response status is "0000", and 2 for any other status or a failed request. The raw response is
 * read twice, by ResultParser for the payload and as JsonData for the status.
 */
package com.cytevik.living.act.buy;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.entity.buy.RefundBusinessBean;
import com.cytevik.living.entity.json.JsonData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ResultParser;

class RefundDetailCallback extends ResponseCallback<String>{

	final RefundDetailAct activity;
	RefundDetailCallback(RefundDetailAct activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(HttpResponse2<String> response) {
		String business = ResultParser.parseResult(response, activity);
		// Parsed separately from parseResult, so the status check runs even when business is null.
		JsonData data = JSON.parseObject(response.result, JsonData.class);  
		String code = data.getStatus();
		Logger.logError("[Dev]--onSuccess--->" + code);
		if("0000".equals(code)){
			if(business != null){
				activity.refundBean = JSON.parseObject(business, RefundBusinessBean.class);
			}
			
			// A "0000" status with a null payload still sends 1, leaving refundBean as it was.
			activity.handler.sendEmptyMessage(1);
		}else{
			activity.handler.sendEmptyMessage(2);
		}
	}
	
	@Override
	public void onFailure(RequestError error, String msg) {
		activity.handler.sendEmptyMessage(2);
	}

}
