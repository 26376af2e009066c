package com.cytevik.living.act.mine;

import com.cytevik.living.widget.pulltorefresh.library.OnLastItemVisibleListener;

class ResidentsLoadMoreListener implements OnLastItemVisibleListener {

    final MyResidentsAct activity;

    ResidentsLoadMoreListener(MyResidentsAct activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        // canLoadMore follows the server's hasNext, set by ResidentsPageCallback, and is cleared
        // while a page is on its way. currentPage is advanced before the request.
        if (activity.canLoadMore) {
            activity.canLoadMore = false;
            // 加载下一页
            activity.currentPage++;
            activity.loadPage(activity.currentPage);
        }
    }
}
