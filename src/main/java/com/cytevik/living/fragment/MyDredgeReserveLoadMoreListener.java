package com.cytevik.living.fragment;

import com.cytevik.living.widget.pulltorefresh.library.OnLastItemVisibleListener;

class MyDredgeReserveLoadMoreListener implements OnLastItemVisibleListener {

	final MyDredgeReserveFragment fragment;

	MyDredgeReserveLoadMoreListener(MyDredgeReserveFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onLastItemVisible() {

		// Cleared while a page is on its way, so the next page is fetched only while more exist.
		if (fragment.hasNext) {
			fragment.hasNext = false;
			fragment.page++;
			fragment.loadList();
		}
	}
}
