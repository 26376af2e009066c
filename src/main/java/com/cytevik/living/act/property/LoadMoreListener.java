package com.cytevik.living.act.property;

import com.cytevik.living.widget.pulltorefresh.library.OnLastItemVisibleListener;

class LoadMoreListener implements OnLastItemVisibleListener {

    final PropertyBillFragment fragment;

    LoadMoreListener(PropertyBillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        // canLoadMore follows hasNext from the last bill response and is cleared while a page is
        // on its way. When it is false, page is not advanced.
        if (fragment.canLoadMore) {
            fragment.canLoadMore = false;
            fragment.page++;
            fragment.loadBills();
        }
    }
}
