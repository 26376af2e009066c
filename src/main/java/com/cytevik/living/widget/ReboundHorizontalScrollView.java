package com.cytevik.living.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A horizontal scroll view that can be pulled a little past its ends and springs back. After
 * onTouchUp it watches the scroll until it stops and then tells its callback where it came to
 * rest.
 */
public class ReboundHorizontalScrollView extends HorizontalScrollView {
	int lastScrollX;
	int contentWidth;
	long scrollCheckDelay = 100L;
	ReboundScrollCallback scrollCallback;
	Runnable scrollCheckTask = new ReboundScrollRunnable(this);
	private final int reboundDistance;

	public ReboundHorizontalScrollView(Context context) {
		this(context, null);
	}

	public ReboundHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		reboundDistance = (int) (60 * getResources().getDisplayMetrics().density);
	}

	public void setOnScrollStopListner(ReboundScrollCallback callback) {
		this.scrollCallback = callback;
	}

	/**
	 * Called when the finger lifts; starts polling for the end of the scroll.
	 */
	public void onTouchUp() {
		lastScrollX = getScrollX();
		removeCallbacks(scrollCheckTask);
		postDelayed(scrollCheckTask, scrollCheckDelay);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		contentWidth = getChildCount() > 0 ? getChildAt(0).getWidth() : 0;
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
			int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
				reboundDistance, maxOverScrollY, isTouchEvent);
	}
}
