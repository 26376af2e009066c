/*
 * Keeps the two tab buttons of MyCookbookMenuAct in step with the ViewPager. On each page
 * selection the previously active tab gets its plain background and blue text back. The new tab
 * gets white text on its selected background, and currentIndex records the page now shown.
 */
package com.cytevik.living.act.kitchen;

import android.graphics.Color;
import android.support.v4.view.ViewPager;

import com.cytevik.living.R;

public class MyCookbookMenuPageListener implements ViewPager.OnPageChangeListener {

	final MyCookbookMenuAct activity;

	public MyCookbookMenuPageListener(MyCookbookMenuAct activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	/**
	 * Resets only the tab that was selected before, then highlights the new one. currentIndex must
	 * be updated last because the checks read the old value.
	 */
	@Override
	public void onPageSelected(int position) {
		// Only positions 0 and 1 restyle a button. Any other position changes nothing visible but
		// is still written to currentIndex below.
		switch (position) {
		case 0:
			// Example: swiping from page 1 to page 0 takes this branch and resets the right tab.
			// If currentIndex already held 0, only the left tab would be restyled.
			if (activity.currentIndex==1) {
				activity.otherButton.setBackgroundResource(R.drawable.bg_tab_right);
				activity.otherButton.setTextColor(activity.getResources().getColor(R.color.btn_blue));
			}
			activity.todayButton.setTextColor(Color.parseColor("#ffffff"));
			activity.todayButton.setBackgroundResource(R.drawable.bg_tab_left_selected);
			break;
		case 1:
			if (activity.currentIndex==0) {
				activity.todayButton.setBackgroundResource(R.drawable.bg_tab_left);
				activity.todayButton.setTextColor(activity.getResources().getColor(R.color.btn_blue));
			}
			activity.otherButton.setTextColor(Color.parseColor("#ffffff"));
			activity.otherButton.setBackgroundResource(R.drawable.bg_tab_right_selected);
			break;
		}
		activity.currentIndex=position;
	}
	
}
