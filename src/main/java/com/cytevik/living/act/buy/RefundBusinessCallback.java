/*
 * Fetches refund business data for RefundAct. A parsed result becomes a RefundBusinessBean
 * appended to businessList, then the activity's handler gets message 1 after any success and 2 on
 * failure.
 */
package com.cytevik.living.act.buy;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.entity.buy.RefundBusinessBean;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.util.ResultParser;

class RefundBusinessCallback extends ResponseCallback<String>{

	final RefundAct activity;
	RefundBusinessCallback(RefundAct activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(HttpResponse2<String> response) {
		String business = ResultParser.parseResult(response, activity);
		if(business != null){
			RefundBusinessBean businessBean = JSON.parseObject(business, RefundBusinessBean.class);
			activity.businessList.add(businessBean);
		}
		
		// Sent even when parseResult gave null and nothing was added, so the receiver works with
		// whatever businessList already holds.
		activity.handler.sendEmptyMessage(1);
	}
	
	@Override
	public void onFailure(RequestError error, String msg) {
		activity.handler.sendEmptyMessage(2);
	}

}
