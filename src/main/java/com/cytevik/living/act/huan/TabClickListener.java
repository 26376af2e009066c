/*
 * Click handler that moves ExchangeGoodsAct's viewPager to the page index fixed when the listener
 * was built; for example, index 1 shows the second page.
 */
package com.cytevik.living.act.huan;

import android.view.View;

/**
 * 点击标签时跳到对应的页面
 */
public class TabClickListener implements View.OnClickListener {

    final ExchangeGoodsAct act;

    private int tabIndex = 0;

    public TabClickListener(ExchangeGoodsAct act, int tabIndex) {
        this.act = act;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onClick(View v) {
        act.viewPager.setCurrentItem(this.tabIndex);
    }

}
