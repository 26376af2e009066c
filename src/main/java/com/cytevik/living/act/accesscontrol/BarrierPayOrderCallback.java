/*
 * Handles the reply to creating a monthly parking order for BarrierPayAct. It then routes the new
 * orderId to the pay path chosen when the callback was built. The progress indicator is shown when
 * the request starts and dismissed on the data-missing and failure paths. One specific server
 * error code ends the activity with a fee error instead.
 */
package com.cytevik.living.act.accesscontrol;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.R;
import com.cytevik.living.act.dredge.PayType;
import com.cytevik.living.entity.json.JsonData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.shuangqian.ShuangQianWebViewAct;
import com.cytevik.living.util.ToastUtils;

class BarrierPayOrderCallback extends ResponseCallback<String> {

    /**
     * Fixed at construction, this picks which branch onSuccess takes after the order is created.
     */
    private final PayType payType;
    /**
     * This is used only as the "title" extra for the SHUANGQIANPAY web view.
     */
    private final String title;
    final BarrierPayAct activity;

    BarrierPayOrderCallback(BarrierPayAct activity, PayType payType, String title) {
        this.activity = activity;
        this.payType = payType;
        this.title = title;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Progress appears as the request starts. It stays up through the payment branches of
        // onSuccess, which do not dismiss it.
        activity.showProgress();
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        JsonData jsonData = JSON.parseObject(response.result,
                JsonData.class);
        // Every errCode other than this one string, including an empty one, counts as a created
        // order.
        if (TextUtils.isEmpty(jsonData.getErrCode())
                || !jsonData.getErrCode().equals(
                "EbuyService.removeProdFromBuyCar.forEbuyOrder.failed")) {
            String data = jsonData.getDataValue();
            // A non-null but empty data value is still handed to the JSON parser rather than
            // treated as missing.
            if (data != null) {
                JSONObject jsonObject = JSON.parseObject(data);
                String orderId = jsonObject.getString("orderId");
                if (payType.equals(PayType.PROTOCALPAY)) {

                    // For PROTOCALPAY, the activity closes only when an orderId came back.
                    // Otherwise the screen stays with progress showing.
                    if (!TextUtils.isEmpty(orderId)) {
                        activity.finish();
                    }
                } else if (payType.equals(PayType.ALIPAY)) {
                    // The orderId and payFromValue go to requestPrePay, and any PayType not listed
                    // here does nothing.
                    activity.requestPrePay(activity, orderId, activity.payFromValue);
                } else if (payType.equals(PayType.WEIXINPAY)) {
                    activity.requestWeixinPrepay(orderId);
                } else if (payType.equals(PayType.SHUANGQIANPAY)) {
                    // The web view receives the title, orderId and payFromValue under the keys
                    // "title", "orderId" and "from".
                    Intent intent = new Intent(activity, ShuangQianWebViewAct.class);
                    intent.putExtra("title", title);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("from", activity.payFromValue);
                    activity.startActivity(intent);
                }
            } else {
                activity.dismissProgress();
                ToastUtils.showToastById(activity, R.string.cannt_get_order_id);
            }
        } else {
            // For that one error code, the screen closes and a cannot-get-fee toast is shown
            // instead of an order error.
            activity.dismissProgress();
            activity.finish();
            activity.showToast(R.string.cannt_get_fee);
        }
    }

    @Override
    public void onFailure(RequestError requestError, String errorString) {
        // On a network failure, progress is hidden and the order-id error toast is shown, but the
        // activity stays open.
        activity.dismissProgress();
        ToastUtils.showToastById(activity, R.string.cannt_get_order_id);
    }
}
