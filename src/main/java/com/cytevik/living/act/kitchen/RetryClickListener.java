/*
 * Retry handler for CurrentWeekMenuFragment: it hides titleLayout, which MenuLoadCallback shows on
 * failure, and calls loadMenu again.
 */
package com.cytevik.living.act.kitchen;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    RetryClickListener(CurrentWeekMenuFragment fragment) {

        this.fragment = fragment;
    }

    final CurrentWeekMenuFragment fragment;

    @Override
    public void onClick(View v) {
        fragment.titleLayout.setVisibility(View.GONE);
        fragment.loadMenu();
    }
}
