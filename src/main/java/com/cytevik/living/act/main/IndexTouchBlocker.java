/*
 * Touch listener that returns true for every event, so the view it is attached to consumes all
 * touches and none pass through.
 */
package com.cytevik.living.act.main;

import android.view.MotionEvent;
import android.view.View;

class IndexTouchBlocker implements View.OnTouchListener {
    final IndexNewAct activity;

    IndexTouchBlocker(IndexNewAct activity) {
        this.activity = activity;
    }

    // Consumes every touch event
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
