/*
 * Delayed fallback posted by ShuangQianWebViewAct.onBackPressed. When the activity's fromType is
 * 2, it hides the payment-confirm progress dialogs, asks order lists to refresh, opens MyOrderAct
 * and finishes whichever confirm screens are still alive. Any other fromType makes it do nothing.
 */
package com.cytevik.living.shuangqian;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.cytevik.living.act.buy.MyOrderAct;
import com.cytevik.living.act.buy.OrderPayConfirmAct;
import com.cytevik.living.act.buy.PayConfirmAct;
import com.cytevik.living.entity.event.OrderListEvent;
import com.cytevik.living.event.EventBus;

class PayReturnHandler extends Handler {
    final ShuangQianWebViewAct activity;

    PayReturnHandler(ShuangQianWebViewAct activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if(this.activity.fromType == 2) {
            // Each static dialog is touched only when its activity's static instance is non-null,
            // so a confirm screen that has already gone is skipped.
            if(OrderPayConfirmAct.instance != null) {
                OrderPayConfirmAct.payProgressDialog.dismiss();
            }

            if(PayConfirmAct.instance != null) {
                PayConfirmAct.payProgressDialog.dismiss();
            }

            EventBus.getDefault().post(new OrderListEvent());
            this.activity.startActivity(new Intent(this.activity, MyOrderAct.class));
            if(OrderPayConfirmAct.instance != null) {
                OrderPayConfirmAct.instance.finish();
            }

            if(PayConfirmAct.instance != null) {
                PayConfirmAct.instance.finish();
            }
        }

    }
}
