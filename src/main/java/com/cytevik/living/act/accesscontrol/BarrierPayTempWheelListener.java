/*
 * Tracks the temporary-parking amount wheel. When scrolling stops, it stores the wheel's index in
 * pendingIndex and refreshes the amount label.
 */
package com.cytevik.living.act.accesscontrol;

import com.cytevik.living.widget.wheelview.WheelView;
import com.cytevik.living.widget.wheelview.WheelViewListener;

class BarrierPayTempWheelListener implements WheelViewListener {
    final BarrierPayTempAct activity;

    BarrierPayTempWheelListener(BarrierPayTempAct activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollingStarted(WheelView sender) {
    }

    @Override
    public void onScrollingFinished(WheelView sender) {
        activity.pendingIndex = sender.getCurrentItem();
        // The amount is wrapped between a yen/yuan sign and the 元 character, so an amount of 5
        // shows as "¥5元". The index must be within amounts.
        activity.amountText.setText("\u00a5" + activity.amounts.get(activity.pendingIndex) + "\u5143");
    }
}
