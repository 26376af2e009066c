/*
 * Keeps the banner's dot indicators in step with the pager by marking the selected page's dot
 * green and every other dot gray.
 */
package com.cytevik.living.fragment.buy;

import android.support.v4.view.ViewPager;

import com.cytevik.living.R;

class MyShopBannerPageListener implements ViewPager.OnPageChangeListener {
	final MyShopListFragment fragment;

	MyShopBannerPageListener(MyShopListFragment myShopListFragment) {
		fragment = myShopListFragment;
	}

	@Override
	public void onPageScrollStateChanged(int np) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// The modulo maps any page number onto a dot. Example: page 7 with 3 dots lights dot 1.
		int index = arg0 % fragment.dotViews.length;
		fragment.dotViews[index].setImageResource(R.drawable.point_green);
		for (int i = 0; i < fragment.dotViews.length; i++) {
			if (index != i) {
				fragment.dotViews[i].setImageResource(R.drawable.point_gray);
			}
		}
	}
}
