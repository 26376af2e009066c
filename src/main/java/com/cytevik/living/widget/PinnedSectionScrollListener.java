/*
 * Passes each scroll event on to an optional delegate listener, then decides which section header
 * the list should show pinned at its top, based on the first visible item.
 */
package com.cytevik.living.widget;

import android.widget.AbsListView;
import android.widget.ListAdapter;

/**
 * 转发滚动事件，并根据首个可见项更新置顶的分组
 */
class PinnedSectionScrollListener implements AbsListView.OnScrollListener {
    final PinnedSectionListView pinnedSectionListView;

    PinnedSectionScrollListener(PinnedSectionListView pinnedSectionListView) {
        this.pinnedSectionListView = pinnedSectionListView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (pinnedSectionListView.delegateOnScrollListener != null) {
            pinnedSectionListView.delegateOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (pinnedSectionListView.delegateOnScrollListener != null) {
            pinnedSectionListView.delegateOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        ListAdapter adapter = pinnedSectionListView.getAdapter();
        // Skipping when nothing is visible keeps getChildAt(0) below from returning null.
        if (adapter != null && visibleItemCount != 0) {
            if (PinnedSectionListView.isPinnedType(adapter, adapter.getItemViewType(firstVisibleItem))) {
                // A header whose top sits exactly at the top padding is already fully in place, so
                // no pinned copy is needed; once it moves up, a pinned copy of that same position
                // takes over.
                if (pinnedSectionListView.getChildAt(0).getTop() == pinnedSectionListView.getPaddingTop()) {
                    pinnedSectionListView.clearPinnedSection();
                } else {
                    pinnedSectionListView.showPinnedSection(firstVisibleItem, firstVisibleItem, visibleItemCount);
                }
            } else {
                // For ordinary rows, a section position above -1 is shown pinned, while -1 clears
                // the pin.
                int section = pinnedSectionListView.findSectionPosition(firstVisibleItem);
                if (section > -1) {
                    pinnedSectionListView.showPinnedSection(section, firstVisibleItem, visibleItemCount);
                } else {
                    pinnedSectionListView.clearPinnedSection();
                }
            }
        }
    }
}
