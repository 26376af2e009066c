/*
 * Records the wheel's current item in RefundReasonAct.selectedIndex once scrolling stops; scroll
 * starts are ignored, so the index never changes mid-scroll.
 */
package com.cytevik.living.act.buy;

import com.cytevik.living.widget.wheelview.WheelView;
import com.cytevik.living.widget.wheelview.WheelViewListener;

class RefundWheelListener implements WheelViewListener{
	final RefundReasonAct activity;
	
	RefundWheelListener(RefundReasonAct activity){
		this.activity = activity;
	}

	@Override
	public void onScrollingStarted(WheelView wheelView) {}

	@Override
	public void onScrollingFinished(WheelView wheelView) {
		activity.selectedIndex = wheelView.getCurrentItem();
	}
	
}
