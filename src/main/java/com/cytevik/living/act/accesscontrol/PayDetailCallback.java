/*
 * Handles the payment detail query for DoorPayResultDetailAct, and both outcomes end with
 * initDoorService. A failure shows the bottom view and bottom layout. A success hides the bottom
 * view and shows the detail only when the status is 0000 and dataValue is not empty.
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

/**
 * 查询支付是否成功回调
 *
 */
class PayDetailCallback extends ResponseCallback<String> {
    final DoorPayResultDetailAct resultAct;

    PayDetailCallback(DoorPayResultDetailAct resultAct) {
        this.resultAct = resultAct;
    }

    @Override
    public void onFailure(RequestError requestError, String reqeustUrl) {
        resultAct.bottomView.setVisibility(View.VISIBLE);
        resultAct.bottomLayout.setVisibility(View.VISIBLE);
        resultAct.initDoorService();
    }

    @Override
    public void onSuccess(HttpResponse2<String> result) {
        resultAct.bottomView.setVisibility(View.GONE);
        // The raw response is parsed here without ResultParser, so any status other than 0000
        // leaves the page without a detail.
        JsonData jsonInfo = JSON.parseObject(result.result,
                JsonData.class);
        if ("0000".equals(jsonInfo.getStatus())) {
            String dataValue = jsonInfo.getDataValue();
            if (!TextUtils.isEmpty(dataValue)) {
                PaymentDetailBean paymentDetail = JSON.parseObject(
                        dataValue, PaymentDetailBean.class);
                resultAct.showDetail(paymentDetail);
            }
        }
        resultAct.initDoorService();
    }
}
