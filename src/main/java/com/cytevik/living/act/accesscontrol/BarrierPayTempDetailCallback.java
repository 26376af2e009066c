/*
 * Handles the reply to the temporary parking detail request for BarrierPayTempDetailAct. Failure
 * reveals the bottom view and layout, and a parsed reply hides the bottom view. On status "0000"
 * the detail is shown, and its expiry date, valid days and fee are copied into carInfo.
 */
package com.cytevik.living.act.accesscontrol;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.entity.accesscontrol.PaymentDetailBean;
import com.cytevik.living.entity.json.JsonData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;

class BarrierPayTempDetailCallback extends ResponseCallback<String> {
    final BarrierPayTempDetailAct activity;

    BarrierPayTempDetailCallback(BarrierPayTempDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFailure(RequestError requestError, String errorString) {
        // Success later hides only bottomView, so bottomLayout keeps whatever visibility it had.
        activity.bottomView.setVisibility(View.VISIBLE);
        activity.bottomLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        activity.bottomView.setVisibility(View.GONE);
        JsonData jsonData = JSON.parseObject(response.result,
                JsonData.class);
        String status = jsonData.getStatus();
        if ("0000".equals(status)) {
            String data = jsonData.getDataValue();
            // An empty data value on success leaves the screen untouched.
            if (!TextUtils.isEmpty(data)) {
                PaymentDetailBean bean = JSON.parseObject(data, PaymentDetailBean.class);
                // showDetail is called before the null check, so it must accept a null bean.
                activity.showDetail(bean);
                // The return stops a null bean from reaching the carInfo setters below.
                if (bean == null) {
                    return;
                }
                activity.carInfo.setExpiredate(bean.getExpiredate());
                activity.carInfo.setValiddays(bean.getValiddays());
                // Unlike the monthly callback, the fee is also taken from the detail here.
                activity.carInfo.setFee(bean.getFee());
            }
        } else if ("0003".equals(status)) {
            // Status "0003" shows a fixed not-logged-in message regardless of the server text.
            activity.showToast("未登录或者登录信息已过期");
        } else {
            // For other statuses, a message appears only if the server sent a non-empty one.
            String msg = jsonData.getMessage();
            if (!TextUtils.isEmpty(msg)) {
                activity.showToast(msg);
            }
        }
    }
}
