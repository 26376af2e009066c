/*
 * Handles the server's reply to the mark-order-paid request and moves the user on according to the
 * pay type fixed at creation. Property fees (1) refresh the fee list and close the loading dialog.
 * Mall orders (2) close the confirm screens' dialogs and open either the order detail or the order
 * list. Any other type just finishes the paying activity. Open screens are reached through static
 * instance fields of other activities, and most of these are checked for null before use.
 */
package com.cytevik.living.alipay;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.act.buy.MyOrderAct;
import com.cytevik.living.act.buy.OrderDetailAct;
import com.cytevik.living.act.buy.OrderPayConfirmAct;
import com.cytevik.living.act.buy.PayConfirmAct;
import com.cytevik.living.act.property.PropertyFeeAct;
import com.cytevik.living.entity.event.OrderListEvent;
import com.cytevik.living.entity.event.OrderSuccessEvent;
import com.cytevik.living.entity.event.property.FeeRefresh;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;

class MarkOrderPaidCallback extends ResponseCallback<String> {
    final AliPayBaseAct act;
    private final String orderId;
    private final int payType;

    MarkOrderPaidCallback(AliPayBaseAct act, int payType, String orderId) {
        this.act = act;
        this.payType = payType;
        this.orderId = orderId;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        String resultData = ResultParser.parseResult(response, act);

        if (payType == 1) {
            // 如果为物业缴费则更新缴费记录
            EventBus.getDefault().post(new FeeRefresh());
            // Shown in PayResultHandler before the 5 s delay and dismissed here once the server
            // answers.
            PropertyFeeAct.loadingDialog.dismiss();

        } else if (payType == 2) {
            if(OrderPayConfirmAct.instance!=null){
                OrderPayConfirmAct.payProgressDialog.dismiss();
            }
            if(PayConfirmAct.instance!=null){
                PayConfirmAct.payProgressDialog.dismiss();
            }

            // Null when ResultParser rejects the response; then no navigation happens and the
            // confirm screens stay open.
            if (resultData != null) {
                // 购物订单支付完成后跳转到订单页面
                EventBus.getDefault().post(new OrderListEvent());
                JSONObject json = JSONObject.parseObject(resultData);
                // A missing or false paySuccess sends the user to the order list instead of the
                // detail screen.
                if (json.getBooleanValue("paySuccess")) {
                    Intent orderDetailIntent = new Intent(act, OrderDetailAct.class);
                    orderDetailIntent.putExtra("orderId", orderId);
                    // Passes the pay type, always 2 in this branch, as the from extra.
                    orderDetailIntent.putExtra("from", payType);
                    act.startActivity(orderDetailIntent);
                    //刷新订单交易状态
                    EventBus.getDefault().post(new OrderSuccessEvent());
                } else {
                    Intent intent = new Intent(act, MyOrderAct.class);
                    act.startActivity(intent);
                }
                if (OrderPayConfirmAct.instance != null) {
                    OrderPayConfirmAct.instance.finish();
                }
                if (PayConfirmAct.instance != null) {
                    PayConfirmAct.instance.finish();
                }
            }
        } else {
            act.finish();
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        // On failure only mall orders navigate: the order list is refreshed and opened, and the
        // paying and confirm screens are closed.
        if(payType==2){
            // 请求失败时跳转到购物订单页面
            EventBus.getDefault().post(new OrderListEvent());
            Intent intent = new Intent(act, MyOrderAct.class);
            act.startActivity(intent);
            act.finish();
            if(OrderPayConfirmAct.instance!=null){
                OrderPayConfirmAct.instance.finish();
            }
            if(PayConfirmAct.instance!=null){
                PayConfirmAct.instance.finish();
            }
        }else{
            act.finish();
        }
    }
}
