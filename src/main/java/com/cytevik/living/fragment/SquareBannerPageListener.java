/*
 * Keeps the banner indicators in step with the ViewPager by giving the selected page's indicator
 * one image and every other indicator the second image.
 */
package com.cytevik.living.fragment;

import android.support.v4.view.ViewPager;

class SquareBannerPageListener implements ViewPager.OnPageChangeListener{
    final SquareListFragment fragment;

    SquareBannerPageListener(SquareListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // The pager position can go past the number of indicators, so it wraps; with 3 indicators,
        // position 7 selects index 1.
        int index = position % fragment.indicators.length;
        fragment.indicators[index].setImageResource(2130838199);
        for (int i = 0; i < fragment.indicators.length; i++) {
            if (index != i) {
                fragment.indicators[i].setImageResource(2130838200);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {}

    @Override
    public void onPageScrollStateChanged(int state) {}
}
