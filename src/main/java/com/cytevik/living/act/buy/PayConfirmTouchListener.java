/*
 * Blocks touches on the pay-confirm control once an order id exists, and shows a toast instead.
 */
package com.cytevik.living.act.buy;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.util.ToastUtils;

class PayConfirmTouchListener implements View.OnTouchListener {
    final OrderPayConfirmAct activity;

    PayConfirmTouchListener(OrderPayConfirmAct act) {
        activity = act;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (TextUtils.isEmpty(activity.orderId)) {
            return false;
        }
        ToastUtils.showToastById(activity, R.string.disable_order);
        // Consuming the event stops the view's own handling; each touch event of a gesture, such
        // as down and up, shows the toast again.
        return true;
    }
}
