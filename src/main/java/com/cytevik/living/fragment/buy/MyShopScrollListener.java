/*
 * Copies the list's scroll state into the fragment: each scroll stores the first visible row in
 * listPosition, and each stop stores the first child's top pixel offset in listOffset.
 */
package com.cytevik.living.fragment.buy;

import android.view.ViewGroup;
import android.widget.AbsListView;

class MyShopScrollListener implements AbsListView.OnScrollListener {
	final MyShopListFragment fragment;

	MyShopScrollListener(MyShopListFragment myShopListFragment) {
		fragment = myShopListFragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int newState) {
		/*
		 * 滑动停止时，记录位置和偏移量
		 */
		if (newState == SCROLL_STATE_IDLE) {
			// With no child view nothing is stored, and the previous offset is kept.
			ViewGroup s = (ViewGroup) fragment.listView.getChildAt(0);
			if (s != null) {
				fragment.listOffset = s.getTop();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		fragment.listPosition = firstVisibleItem;
	}
}
