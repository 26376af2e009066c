/*
 * Retry handler for OtherMenuFragment: it hides the header layout, resets paging to page 1 and
 * reloads through loadPage.
 */
package com.cytevik.living.act.kitchen;

import android.view.View;

class OtherMenuRetryListener implements View.OnClickListener {
    OtherMenuRetryListener(OtherMenuFragment fragment) {
        this.fragment = fragment;
    }

    final OtherMenuFragment fragment;

    @Override
    public void onClick(View v) {
        fragment.headerLayout.setVisibility(View.GONE);
        fragment.page = 1;
        fragment.loadPage();
    }
}
