/*
 * Runs the blocking Alipay SDK pay call off the main thread and posts the raw result string to the
 * activity's handler as message what 1.
 */
package com.cytevik.living.alipay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayRunnable implements Runnable {
    final AliPayBaseAct act;
    private final String info;
    private final String orderId;

    PayRunnable(AliPayBaseAct act, String info, String orderId) {
        this.act = act;
        this.info=info;
        this.orderId=orderId;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(act);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(info);
        Message msg = new Message();
        msg.what = 1;
        // orderId must be a decimal number within int range, or parseInt throws here and no result
        // is posted.
        msg.arg1 = Integer.parseInt(orderId);
        msg.obj = result;
        act.handler.sendMessage(msg);
    }
}
