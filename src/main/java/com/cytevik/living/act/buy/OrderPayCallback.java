/*
 * Response handler for the order-placing request of the order confirmation screen: it shows the
 * activity's progress indicator when the request starts and hides it on success or failure. A
 * parsed result is read as payment parameters, copied field by field into a PayReq and handed to
 * the activity's wxApi; a null result instead marks the activity's result OK, opens the order list
 * and closes the confirmation screen.
 */
package com.cytevik.living.act.buy;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.entity.buy.WXPay;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * 该类作用：下订单请求回调
 */
class OrderPayCallback extends ResponseCallback<String> {
    final OrderPayConfirmAct activity;

    OrderPayCallback(OrderPayConfirmAct activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showProgress();
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        activity.dismissProgress();
        // ResultParser decides whether the response carries a payload; a null return takes the
        // order-list branch below.
        String result = ResultParser.parseResult(response, activity);
        if (result != null) {
            WXPay wxPay = JSON.parseObject(result, WXPay.class);
            PayReq request = new PayReq();
            request.appId = wxPay.getAppid();
            request.partnerId = wxPay.getPartnerid();
            request.prepayId = wxPay.getPrepayid();
            request.nonceStr = wxPay.getNoncestr();
            request.timeStamp = wxPay.getTimestamp();
            request.packageValue = wxPay.getPackageValue();
            request.sign = wxPay.getSign();
            activity.wxApi.sendReq(request);
        } else {
            activity.setResult(Activity.RESULT_OK);
            activity.startActivity(new Intent(activity, MyOrderAct.class));
            activity.finish();
        }

    }

    @Override
    public void onFailure(RequestError error, String msg) {
        activity.dismissProgress();
    }
}
