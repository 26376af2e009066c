/*
 * Keeps the row of dots under an ad pager in step with the page shown. On each page selection it
 * marks one dot as focused and resets all the others.
 */
package com.cytevik.living.adapter.index;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.cytevik.living.R;

class AdPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final ServiceIndexAdapter indexAdapter;

	AdPageChangeListener(ServiceIndexAdapter indexAdapter,
			ImageView[] dots) {
		this.indexAdapter = indexAdapter;
		this.dots = dots;
	}

	private final ImageView[] dots;

	@Override
	public void onPageSelected(int position) {
		// The modulo maps any page position onto a dot index; with 3 dots, position 4 focuses dot
		// 1.
		int sec = position % dots.length;
		dots[sec].setImageResource(R.drawable.icon_dot_focus);
		for (int i = 0; i < dots.length; i++) {
			if (sec != i) {
				dots[i].setImageResource(R.drawable.icon_dot_currency);
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
