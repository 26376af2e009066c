/*
 * Records the first visible row on every scroll, and the top offset of that row once scrolling
 * stops, into SquareListFragment's scrollPosition and scrollOffset.
 */
package com.cytevik.living.fragment;

import android.view.ViewGroup;
import android.widget.AbsListView;

class SquareScrollListener implements AbsListView.OnScrollListener {
    final SquareListFragment fragment;

    SquareScrollListener(SquareListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 0 is the idle state, so the offset is read only after scrolling settles; when the list
        // has no children, the offset is left unchanged.
        if (scrollState == 0) {
            ViewGroup viewGroup = (ViewGroup) fragment.listView.getChildAt(0);
            if (viewGroup != null) fragment.scrollOffset = viewGroup.getTop();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        fragment.scrollPosition = firstVisibleItem;
    }
}
