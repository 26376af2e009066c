/*
 * Records the monthly-card wheel's current item in the activity's selectedIndex once scrolling
 * finishes.
 */
package com.cytevik.living.act.accesscontrol;

import com.cytevik.living.widget.wheelview.WheelView;
import com.cytevik.living.widget.wheelview.WheelViewListener;

class BarrierPayWheelListener implements WheelViewListener {
    final BarrierPayAct activity;

    BarrierPayWheelListener(BarrierPayAct activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollingStarted(WheelView sender) {
    }

    @Override
    public void onScrollingFinished(WheelView sender) {
        // Only the finished position is kept, since scroll-start does nothing and intermediate
        // positions are never stored.
        activity.selectedIndex = sender.getCurrentItem();
    }
}
