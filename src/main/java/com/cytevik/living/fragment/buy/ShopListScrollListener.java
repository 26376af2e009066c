/*
 * Records where ShopListFragment's list is scrolled: onScroll stores the first visible position on
 * every scroll event, and when scrolling stops the top offset of the first child view is saved, so
 * the pair can bring back the same spot.
 */
package com.cytevik.living.fragment.buy;

import android.view.ViewGroup;
import android.widget.AbsListView;

class ShopListScrollListener implements AbsListView.OnScrollListener {

    final ShopListFragment outerFragment;

    ShopListScrollListener(ShopListFragment outerFragment) {
        this.outerFragment = outerFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            ViewGroup view = (ViewGroup) outerFragment.listView.getChildAt(0);
            if (view != null) {
                outerFragment.savedOffset = view.getTop();
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        outerFragment.savedPosition = i;
    }
}
