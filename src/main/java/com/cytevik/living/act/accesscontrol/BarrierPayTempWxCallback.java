package com.cytevik.living.act.accesscontrol;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.entity.buy.WXPay;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.tencent.mm.sdk.e.a_2;

class BarrierPayTempWxCallback extends ResponseCallback<String> {
    final BarrierPayTempAct activity;

    BarrierPayTempWxCallback(BarrierPayTempAct activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showProgress();
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        // Progress is dismissed before parsing, so it clears even when parseResult yields null and
        // nothing is sent.
        activity.dismissProgress();
        String data = ResultParser
                .parseResult(response, activity);
        if (data != null) {
            WXPay wxpay = JSON.parseObject(data, WXPay.class);
            // Each value from the server's WXPay is copied unchanged into a_2 before it is handed
            // to wxApi.
            a_2 req = new a_2();
            req.c = wxpay.getAppid();
            req.d = wxpay.getPartnerid();
            req.e = wxpay.getPrepayid();
            req.f = wxpay.getNoncestr();
            req.g = wxpay.getTimestamp();
            req.h = wxpay.getPackageValue();
            req.i = wxpay.getSign();
            activity.wxApi.a(req);

        }
    }

    @Override
    public void onFailure(RequestError requestError, String errorString) {
        activity.dismissProgress();
    }
}
