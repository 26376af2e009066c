/*
 * Dismisses the kitchen activity's tip whenever the pager's scroll state changes, so any swipe
 * clears a visible tip; scroll offsets and page selection are ignored.
 */
package com.cytevik.living.act.main;

import android.support.v4.view.ViewPager;

class KitchenPageChangeListener implements ViewPager.OnPageChangeListener {
    final KitchenAct activity;

    KitchenPageChangeListener(KitchenAct act) {
        this.activity = act;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        this.activity.dismissTip();
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
    }
}
