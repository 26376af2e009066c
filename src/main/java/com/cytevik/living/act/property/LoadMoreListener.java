package com.cytevik.living.act.property;

import com.cytevik.living.widget.pulltorefresh.library.OnLastItemVisibleListener;

class LoadMoreListener implements OnLastItemVisibleListener {

    final PropertyBillFragment fragment;

    LoadMoreListener(PropertyBillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        // loading holds hasNext from the last bill response. When it is false, page is not
        // advanced.
        if (fragment.loading) {
            fragment.page++;
            fragment.loadBills();
        }
    }
}
