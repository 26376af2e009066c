package com.cytevik.living.shuangqian;

import android.widget.Toast;

/**
 * Shows the failed-payment toast on the main thread; the page's bridge calls come on their own.
 */
class PayFailedToast implements Runnable {
    final ShuangQianWebViewAct activity;

    PayFailedToast(ShuangQianWebViewAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
    }
}
