/*
 * Handles the pre-pay reply from requestPrePay: it hides the loading indicator, reads the order
 * string from the JSON field linkString and starts the Alipay payment with the pay type and order
 * number given at creation.
 */
package com.cytevik.living.alipay;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class PrePayCallback extends ResponseCallback<String> {

    private final Context context;
    final AliPayBaseAct act;
    private final int payType;
    private final String orderId;

    PrePayCallback(AliPayBaseAct act, Context context, int payType, String orderId) {
        this.act = act;
        this.context = context;
        this.payType = payType;
        this.orderId = orderId;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        act.dismissLoading();
        // The response is parsed once to test it and again to use it; null or empty data means no
        // payment starts.
        if (ResultParser.parseResult(response, context) != null) {
            String resultData = ResultParser.parseResult(response, context);
            if (!TextUtils.isEmpty(resultData)) {
                JSONObject object = JSON.parseObject(resultData);
                String linkString = object.getString("linkString");
                act.startAlipay(linkString, payType, orderId);
            }
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        act.dismissLoading();
        // On failure a fixed string resource is shown as a toast and no payment starts.
        ToastUtils.showToastById(context, 2131492989);
    }
}
