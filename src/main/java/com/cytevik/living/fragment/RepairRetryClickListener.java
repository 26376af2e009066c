/*
 * Retries the repair list from the first page when the error view is clicked, hiding that view
 * before the request.
 */
package com.cytevik.living.fragment;

import android.view.View;

/**
 * 重新加载的监听
 */

class RepairRetryClickListener implements View.OnClickListener {
    final RepairFragment fragment;

    RepairRetryClickListener(RepairFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.errorLayout.setVisibility(View.GONE);
        fragment.page = 1;
        fragment.loadRepairs();
    }
}
