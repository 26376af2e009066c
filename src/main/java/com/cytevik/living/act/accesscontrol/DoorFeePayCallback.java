package com.cytevik.living.act.accesscontrol;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.entity.buy.WXPay;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.tencent.mm.sdk.e.a_2;

/**
 * 开门费获取预支付信息回调
 *
 */
class DoorFeePayCallback extends ResponseCallback<String> {
    /**
     * Uses the activity's loading dialog and its wxApi.
     */
    final DoorFeeAct doorFeeAct;

    DoorFeePayCallback(DoorFeeAct doorFeeAct) {
        this.doorFeeAct = doorFeeAct;
    }

    /**
     * The loading dialog covers the whole request. Both success and failure dismiss it.
     */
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
        // A null parse result means no payment request is built or sent.
        if (parseResult != null) {
            WXPay wxPay = JSON.parseObject(parseResult, WXPay.class);
            // The request fields are filled one-to-one from the parsed prepay response.
            a_2 req = new a_2();
            req.c = wxPay.getAppid();
            req.d = wxPay.getPartnerid();
            req.e = wxPay.getPrepayid();
            req.f = wxPay.getNoncestr();
            req.g = wxPay.getTimestamp();
            req.h = wxPay.getPackageValue();
            req.i = wxPay.getSign();
            //调起微信支付
            doorFeeAct.wxApi.a(req);
        }
    }
}
