package com.cytevik.living.widget.viewpagerindicator;

import android.support.v4.view.ViewPager;

/**
 * A view that shows which page of its ViewPager is current and follows the pager's moves.
 */
public interface PageIndicator {

	void setViewPager(ViewPager pager);

	// moves the pager, and so the indicator, to the page
	void setCurrentItem(int item);
}
