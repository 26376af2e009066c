/*
 * Retry handler for the record list: it hides the error tip, sets page to 1 so RedpackListCallback
 * replaces the adapter instead of appending, and reloads.
 */
package com.cytevik.living.act.wealth;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final RedpackRecordFragment fragment;

    RetryClickListener(RedpackRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.tipLayout.setVisibility(View.GONE);
        fragment.page = 1;
        fragment.loadRecords();
    }
}
