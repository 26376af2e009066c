/*
 * Moves the tab indicator and recolours the two tab labels of PropertyFeeBillsAct when the
 * ViewPager page changes. The indicator slides between x 0 and centerX over 300 ms, and
 * setFillAfter keeps it where it stops. currentPage is read to choose the direction before it is
 * overwritten.
 */
package com.cytevik.living.act.property;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.animation.TranslateAnimation;

import com.cytevik.living.R;

/*
 * ViewPager滑动事件管理
 */
public class PropertyFeeBillsPageListener implements
		OnPageChangeListener {
	final PropertyFeeBillsAct activity;

	public PropertyFeeBillsPageListener(PropertyFeeBillsAct act) {
		this.activity = act;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int currentItem) {
		TranslateAnimation animation = null;
		// An animation is built only when moving from the other tab. Positions outside 0 and 1
		// just update currentPage.
		switch (currentItem) {
		case 0:
			if (activity.currentPage == 1) {
				// Example: with centerX 360, going back to the first tab slides the indicator from
				// 360 to 0.
				animation = new TranslateAnimation(activity.centerX, 0, 0, 0);
				activity.tabSecond.setTextColor(activity.getResources().getColor(R.color.act_des_text_color));
			}
			activity.tabFirst.setTextColor(activity.getResources().getColor(R.color.title_text_color));
			break;
		case 1:
			if (activity.currentPage == 0) {
				animation = new TranslateAnimation(0, activity.centerX, 0, 0);
				activity.tabFirst.setTextColor(activity.getResources().getColor(R.color.act_des_text_color));
			}
			activity.tabSecond.setTextColor(activity.getResources().getColor(R.color.title_text_color));
			break;
		}
		activity.currentPage = currentItem;
		if (animation != null) {
			animation.setFillAfter(true);
			animation.setDuration(300);
			activity.indicator.startAnimation(animation);
		}
	}
}
