/*
 * Fires once after the delay that follows a paid dredge reservation and has the owning activity
 * mark the order paid, reading payType when the message runs.
 */
package com.cytevik.living.alipay;

import android.os.Handler;
import android.os.Message;

class DredgePayDelayHandler extends Handler {
    final PayResultHandler parent;
    private final String orderId;

    DredgePayDelayHandler(PayResultHandler parent, String orderId) {
        this.parent = parent;
        this.orderId = orderId;
    }

    @Override
    public void handleMessage(Message msg) {
        parent.owner.onPaySuccess(parent.owner.payType, orderId);
    }
}
