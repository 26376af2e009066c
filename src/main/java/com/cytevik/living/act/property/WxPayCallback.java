/*
 * Turns a prepay reply into a WeChat SDK PayReq and sends it through PropertyFeeAct's wxApi. An
 * empty result or a failed request sends nothing and shows no message.
 */
package com.cytevik.living.act.property;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.entity.buy.WXPay;

class WxPayCallback extends ResponseCallback<String> {

	final PropertyFeeAct activity;

	WxPayCallback(PropertyFeeAct activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse2<String> result) {
		String data = ResultParser.parseResult(result, activity);
		if (!TextUtils.isEmpty(data)) {
			WXPay wxPay = JSON.parseObject(data, WXPay.class);
			// Every PayReq field, including sign, is copied unchanged from the reply; none is
			// computed on the device.
			com.tencent.mm.sdk.modelpay.PayReq req = new com.tencent.mm.sdk.modelpay.PayReq();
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
	public void onFailure(RequestError error, String msg) {

	}

}
