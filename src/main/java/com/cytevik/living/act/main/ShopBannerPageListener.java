/*
 * Keeps the ShoppingNewAct banner indicator in step with the ad pager. Each time a page is
 * selected, the matching dot gets the selected image and every other dot gets the unselected one.
 */
package com.cytevik.living.act.main;

class ShopBannerPageListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final ShoppingNewAct activity;

    ShopBannerPageListener(ShoppingNewAct activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The modulo folds a pager position past the dot count onto a dot: with 3 dots, position 7
        // selects dot 1. At least one dot is needed, because the array length is the divisor.
        int selected = position % this.activity.indicatorDots.length;
        this.activity.indicatorDots[selected].setImageResource(2130838252);
        int index = 0;

        while (true) {
            if (index >= this.activity.indicatorDots.length) {
                return;
            }

            if (selected != index) {
                this.activity.indicatorDots[index].setImageResource(2130838253);
            }

            ++index;
        }
    }
}
