/*
 * Reacts to page selection in the two-tab exchange screen. It slides the indicator between the
 * tabs and swaps their text colours, reading and updating the host activity's currentPage. Scroll
 * callbacks are ignored, so only a completed selection moves the indicator.
 */
package com.cytevik.living.act.huan;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class ExchangeGoodsPageListener implements
        OnPageChangeListener {
    final ExchangeGoodsAct host;

    public ExchangeGoodsPageListener(ExchangeGoodsAct act) {
        host = act;
    }

    @Override
    public void onPageScrollStateChanged(int index) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int index) {
        // slide the indicator to the selected tab and swap the tab colours
        Animation animation = null;
        // The translation is only built when the selection moves from the other page. The old tab
        // is greyed and the new tab is always highlighted.
        switch (index) {
            case 0:
                if (host.currentPage == 1) {
                    // This moves from halfScreenWidth back to 0, returning the indicator from
                    // under the second tab to its starting spot under the first. Example: with a
                    // 1080-pixel screen, it slides from 540 to 0.
                    animation = new TranslateAnimation(host.halfScreenWidth, 0, 0, 0);
                    host.myTab.setTextColor(host.getResources().getColor(2131230725));
                }
                host.hotTab.setTextColor(host.getResources().getColor(2131230736));
                break;
            case 1:
                if (host.currentPage == 0) {
                    animation = new TranslateAnimation(0, host.halfScreenWidth, 0, 0);
                    host.hotTab.setTextColor(host.getResources().getColor(2131230725));
                }
                host.myTab.setTextColor(host.getResources().getColor(2131230736));
                break;
        }
        // currentPage is updated before the animation starts, so the next selection is compared
        // against this one.
        host.currentPage = index;
        // setFillAfter keeps the indicator where the translation ends; without it, the indicator
        // would jump back under the first tab after 300 ms.
        animation.setFillAfter(true);
        animation.setDuration(300);
        host.indicator.startAnimation(animation);
    }
}
