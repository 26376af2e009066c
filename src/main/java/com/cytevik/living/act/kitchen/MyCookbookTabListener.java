/*
 * One instance serves each tab header; its index is fixed at construction, so a click on that
 * header always selects the same pager page.
 */
package com.cytevik.living.act.kitchen;

import android.view.View;

/**
 * Switches the pager to the given tab when clicked.
 */
public class MyCookbookTabListener implements View.OnClickListener {

    public MyCookbookTabListener(MyCookbookMenuAct myCookbookMenuAct, int index) {

        activity = myCookbookMenuAct;
        // The 0 is overwritten at once by index.
        tabIndex = 0;
        tabIndex = index;
    }

    final MyCookbookMenuAct activity;
    private int tabIndex;

    @Override
    public void onClick(View v) {
        activity.pager.setCurrentItem(tabIndex);
    }

}
