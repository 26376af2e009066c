package com.cytevik.living.widget.autoscroll;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * A ViewPager that, once started, turns to the next page every few seconds (after the last it
 * goes back to the first). A finger on it holds the paging until it lets go.
 */
public class AutoScrollViewPager extends ViewPager {

	private static final long INTERVAL = 4000;

	private boolean autoScroll;
	private double scrollDurationFactor = 1.0;

	private final Runnable nextPage = new Runnable() {
		@Override
		public void run() {
			if (getAdapter() != null && getAdapter().getCount() > 1) {
				int next = getCurrentItem() + 1;
				setCurrentItem(next < getAdapter().getCount() ? next : 0, true);
			}
			postDelayed(this, INTERVAL);
		}
	};

	public AutoScrollViewPager(Context context) {
		super(context);
		setScroller();
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScroller();
	}

	// the pager's own scroller is private; this one stretches its page turns by the factor
	private void setScroller() {
		try {
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			field.set(this, new Scroller(getContext()) {
				@Override
				public void startScroll(int startX, int startY, int dx, int dy, int duration) {
					super.startScroll(startX, startY, dx, dy, (int) (duration * scrollDurationFactor));
				}
			});
		} catch (Exception e) {
			// the pager keeps its own speed
		}
	}

	public void setScrollDurationFactor(double factor) {
		scrollDurationFactor = factor;
	}

	public void startAutoScroll() {
		autoScroll = true;
		removeCallbacks(nextPage);
		postDelayed(nextPage, INTERVAL);
	}

	public void stopAutoScroll() {
		autoScroll = false;
		removeCallbacks(nextPage);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (autoScroll) {
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				removeCallbacks(nextPage);
			} else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
				removeCallbacks(nextPage);
				postDelayed(nextPage, INTERVAL);
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
