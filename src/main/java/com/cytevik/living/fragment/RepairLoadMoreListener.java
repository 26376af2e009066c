/*
 * Requests the next repair page when the list's last row becomes visible, but only while hasMore
 * is set.
 */
package com.cytevik.living.fragment;

import com.cytevik.living.widget.pulltorefresh.library.OnLastItemVisibleListener;

/**
 * 页面加载的监听
 */
class RepairLoadMoreListener implements OnLastItemVisibleListener {
    final RepairFragment fragment;

    RepairLoadMoreListener(RepairFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        if (fragment.hasMore) {
            // Cleared before the request so that repeated last-row events send only one request;
            // RepairInfoCallback sets it again.
            fragment.hasMore = false;
            fragment.page++;
            fragment.loadRepairs();
        }
    }
}
