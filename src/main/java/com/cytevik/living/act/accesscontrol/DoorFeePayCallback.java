/*
 * Fetches prepay data for the door fee and hands it to the WeChat SDK. onStart shows DoorFeeAct's
 * loading dialog, and both completions hide it. On success the parsed JSON becomes a WXPay object
 * whose fields are copied one to one into a PayReq, which is sent through the activity's wxApi.
 */
package com.cytevik.living.act.accesscontrol;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.entity.buy.WXPay;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * 开门费获取预支付信息回调
 *
 */
class DoorFeePayCallback extends ResponseCallback<String> {
    final DoorFeeAct doorFeeAct;

    DoorFeePayCallback(DoorFeeAct doorFeeAct) {
        this.doorFeeAct = doorFeeAct;
    }

    @Override
    public void onStart() {
        super.onStart();
        doorFeeAct.showLoadingDialog();
    }

    @Override
    public void onFailure(RequestError requestError, String reqeustUrl) {
        doorFeeAct.dismissLoadingDialog();
    }

    @Override
    public void onSuccess(HttpResponse2<String> result) {
        doorFeeAct.dismissLoadingDialog();
        String parseResult = ResultParser.parseResult(result, doorFeeAct);
        // When the parsed result is null no payment request is built, so the user stays on the fee
        // page with only the dialog closed.
        if (parseResult != null) {
            WXPay wxPay = JSON.parseObject(parseResult, WXPay.class);
            PayReq req = new PayReq();
            req.appId = wxPay.getAppid();
            req.partnerId = wxPay.getPartnerid();
            req.prepayId = wxPay.getPrepayid();
            req.nonceStr = wxPay.getNoncestr();
            req.timeStamp = wxPay.getTimestamp();
            req.packageValue = wxPay.getPackageValue();
            req.sign = wxPay.getSign();
            //调起微信支付
            doorFeeAct.wxApi.sendReq(req);
        }
    }
}
