/*
 * Handles the server reply to ShuangQianWebViewAct.markOrderPaid, which PayWebViewClient calls
 * when a load fails after the payment page has started. For a from value of 2, it hides the
 * confirm-screen progress dialogs and refreshes order lists. It then opens OrderDetailAct if the
 * server reports paySuccess, or MyOrderAct otherwise, and finishes the confirm screens. On a
 * request failure it goes to MyOrderAct and also finishes the web view activity. Any other from
 * value leaves every screen as it is.
 */
package com.cytevik.living.shuangqian;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.act.buy.MyOrderAct;
import com.cytevik.living.act.buy.OrderDetailAct;
import com.cytevik.living.act.buy.OrderPayConfirmAct;
import com.cytevik.living.act.buy.PayConfirmAct;
import com.cytevik.living.entity.event.OrderListEvent;
import com.cytevik.living.entity.event.OrderSuccessEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.util.ResultParser;

class PayStatusCallback extends ResponseCallback<String> {
    final ShuangQianWebViewAct activity;
    /**
     * Copy of the caller's fromType; only 2 leads to any action in either callback.
     */
    private final int from;
    private final String orderId;

    PayStatusCallback(ShuangQianWebViewAct activity, int from, String orderId) {
        this.activity = activity;
        this.from = from;
        this.orderId = orderId;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        // A null parsed result skips all handling, so the dialogs and screens stay as they are.
        String result = ResultParser.parseResult(response, this.activity);
        if(result != null) {
            if(this.from == 2) {
                if(OrderPayConfirmAct.instance != null) {
                    OrderPayConfirmAct.payProgressDialog.dismiss();
                }

                if(PayConfirmAct.instance != null) {
                    PayConfirmAct.payProgressDialog.dismiss();
                }

                EventBus.getDefault().post(new OrderListEvent());
                // getBooleanValue yields false for a missing key, so a reply without paySuccess
                // routes to MyOrderAct rather than to order details.
                boolean paySuccess = JSONObject.parseObject(result).getBooleanValue("paySuccess");
                if(paySuccess) {
                    Intent intent = new Intent(this.activity, OrderDetailAct.class);
                    intent.putExtra("orderId", this.orderId);
                    intent.putExtra("from", this.from);
                    this.activity.startActivity(intent);
                    EventBus.getDefault().post(new OrderSuccessEvent());
                } else {
                    // The order id and from value are passed only on the success route; MyOrderAct
                    // gets a bare intent.
                    this.activity.startActivity(new Intent(this.activity, MyOrderAct.class));
                }

                if(OrderPayConfirmAct.instance != null) {
                    OrderPayConfirmAct.instance.finish();
                }

                if(PayConfirmAct.instance != null) {
                    PayConfirmAct.instance.finish();
                }
            }
        }

    }

    @Override
    public void onFailure(RequestError error, String message) {
        if(this.from == 2) {
            EventBus.getDefault().post(new OrderListEvent());
            this.activity.startActivity(new Intent(this.activity, MyOrderAct.class));
            // Only this failure path finishes the web view activity itself; onSuccess leaves it
            // open.
            this.activity.finish();
            if(OrderPayConfirmAct.instance != null) {
                OrderPayConfirmAct.instance.finish();
            }

            if(PayConfirmAct.instance != null) {
                PayConfirmAct.instance.finish();
            }
        }

    }
}
