/*
 * Ends a guide screen when the user flings leftward on its last page; flings on other pages or in
 * other directions return false and are not consumed.
 */
package com.cytevik.living.act;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GuideGestureListener extends GestureDetector.SimpleOnGestureListener {
	final BaseGuideAct activity;
	
	GuideGestureListener(BaseGuideAct activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean finishActivity = false;

		// a long horizontal swipe to the left on the last page ends the guide
		if (activity.currentPage == activity.pages.size() - 1) {
			// Threshold in MotionEvent coordinates: a fling from x=400 to x=250 with 40 of
			// vertical travel moves 150 sideways, more than 40 and more than 100, so it finishes
			// the guide.
			float horizontalMinDistance = 100;
			if (Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY() - e2.getY())
					&& Math.abs(e1.getX() - e2.getX()) >= horizontalMinDistance) {
				// Only a leftward fling (start x greater than end x) counts, and a move of exactly
				// 100 passes the outer check but not this one.
				if (e1.getX() - e2.getX() > horizontalMinDistance) {
					activity.finishGuide();
					finishActivity = true;
				}
			}
		}
		return finishActivity;
	}}
