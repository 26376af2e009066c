/*
 * Touch handler that tells ShoppingNewAct's category scroll view when a finger lifts, by calling
 * onTouchUp on ACTION_UP only. Down and move events pass through without a call.
 */
package com.cytevik.living.act.main;

import android.view.MotionEvent;
import android.view.View;

class TouchUpListener implements android.view.View.OnTouchListener {
    final ShoppingNewAct activity;

    TouchUpListener(ShoppingNewAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false leaves the event to the view's own handling.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.activity.categoryScroll.onTouchUp();
        }

        return false;
    }
}
