/*
 * Saves SquareAct's list position in two fields. savedScrollPosition holds the first visible item
 * index on every scroll, and savedScrollOffset holds the pixel top of the first child once
 * scrolling settles.
 */
package com.cytevik.living.act.main;

import android.view.ViewGroup;
import android.widget.AbsListView;

class SquareScrollListener implements AbsListView.OnScrollListener {
    final SquareAct activity;

    SquareScrollListener(SquareAct activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.activity.savedScrollPosition = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // State 0 is SCROLL_STATE_IDLE. The top is negative when the first row is partly scrolled
        // away: -40 after scrolling 40 pixels into it.
        if (scrollState == 0) {
            ViewGroup childAt = (ViewGroup) this.activity.listView.getChildAt(0);

            if (childAt != null) {
                this.activity.savedScrollOffset = childAt.getTop();
            }
        }
    }
}
