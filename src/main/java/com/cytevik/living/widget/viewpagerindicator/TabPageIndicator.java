package com.cytevik.living.widget.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A row of page-title tabs over a ViewPager; the same strip as PagerSlidingTabStrip.
 */
public class TabPageIndicator extends PagerSlidingTabStrip {

	public TabPageIndicator(Context context) {
		super(context);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
