/*
 * Turns the WeChat prepay response into a PayReq and hands it to the activity's wxApi, which sends
 * it on to WeChat for payment. A loading dialog covers the request and is closed on both success
 * and failure.
 */
package com.cytevik.living.act.dredge;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.entity.buy.WXPay;
import com.tencent.mm.sdk.modelpay.PayReq;

class WxPayCallback extends ResponseCallback<String> {
	
	final DredgePayActvity activity;
	
	WxPayCallback(DredgePayActvity activity) {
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
			WXPay wxPay = JSON.parseObject(json, WXPay.class);
			// Each field is copied unchanged from the server response, including its sign.
			PayReq req = new PayReq();
			req.appId = wxPay.getAppid();
			req.partnerId = wxPay.getPartnerid();
			req.prepayId = wxPay.getPrepayid();
			req.nonceStr = wxPay.getNoncestr();
			req.timeStamp = wxPay.getTimestamp();
			req.packageValue = wxPay.getPackageValue();
			req.sign = wxPay.getSign();
			activity.wxApi.sendReq(req);
		}
	}

	@Override
	public void onFailure(RequestError requestError, String cacheRes) {
		activity.dismissLoadingDialog();
	}
}
