package com.cytevik.living.act.square;

import com.cytevik.living.widget.pulltorefresh.library.OnLastItemVisibleListener;

/**
 * Asks for the next page when the last row becomes visible.
 */
class HotPointRefreshListener implements OnLastItemVisibleListener {
    final HotPointList list;

    HotPointRefreshListener(HotPointList list) {
        this.list = list;
    }

    @Override
    public void onLastItemVisible() {
        // hasNext comes from HotPointListCallback, so no request is made after the last page.
        if (list.hasNext) {
            list.page++;
            list.loadPage();
        }
    }
}
