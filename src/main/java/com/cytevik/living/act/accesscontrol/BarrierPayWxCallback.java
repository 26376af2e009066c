/*
 * Turns the server's WeChat prepay reply for BarrierPayAct into a PayReq and sends it through
 * wxApi. Progress is shown at request start and hidden when the request ends either way.
 */
package com.cytevik.living.act.accesscontrol;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.entity.buy.WXPay;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.tencent.mm.sdk.modelpay.PayReq;

class BarrierPayWxCallback extends ResponseCallback<String> {
    final BarrierPayAct activity;

    BarrierPayWxCallback(BarrierPayAct activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showProgress();
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        // Progress is dismissed first, so it is hidden even when no usable data comes back.
        activity.dismissProgress();
        String data = ResultParser
                .parseResult(response, activity);
        // A null result from ResultParser means no PayReq is built and WeChat is not called.
        if (data != null) {
            WXPay wxpay = JSON.parseObject(data, WXPay.class);
            // Each value from the server's WXPay is copied unchanged into PayReq before it is handed
            // to wxApi.
            PayReq req = new PayReq();
            req.appId = wxpay.getAppid();
            req.partnerId = wxpay.getPartnerid();
            req.prepayId = wxpay.getPrepayid();
            req.nonceStr = wxpay.getNoncestr();
            req.timeStamp = wxpay.getTimestamp();
            req.packageValue = wxpay.getPackageValue();
            req.sign = wxpay.getSign();
            activity.wxApi.sendReq(req);

        }
    }

    @Override
    public void onFailure(RequestError requestError, String errorString) {
        // On failure, progress is hidden with no message.
        activity.dismissProgress();
    }
}
