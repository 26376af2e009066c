/*
 * Copies the list's scroll state into the fragment: each scroll stores the first visible row in
 * scrollPosition, and each stop stores the first child's top pixel offset in scrollOffset.
 */
package com.cytevik.living.fragment.buy;

import android.view.ViewGroup;
import android.widget.AbsListView;

class FamilyLikeShopScrollListener implements AbsListView.OnScrollListener {
	final FamilyLikeShopListFragment fragment;

	FamilyLikeShopScrollListener(FamilyLikeShopListFragment likeShopListFragment) {
		fragment = likeShopListFragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		/*
		 * 滑动停止时，记录位置和偏移量
		 */
		if (scrollState == SCROLL_STATE_IDLE) {
			// getChildAt(0) is null when the list has no child views, and the old offset is then
			// kept.
			ViewGroup s = (ViewGroup) fragment.listView.getChildAt(0);
			if (s != null) {
				fragment.scrollOffset = s.getTop();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		fragment.scrollPosition = firstVisibleItem;
	}
}
