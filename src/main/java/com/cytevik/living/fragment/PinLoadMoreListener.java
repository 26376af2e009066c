package com.cytevik.living.fragment;

import com.cytevik.living.widget.pulltorefresh.library.OnLastItemVisibleListener;

class PinLoadMoreListener implements OnLastItemVisibleListener {

	final PinFragment fragment;

	PinLoadMoreListener(PinFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onLastItemVisible() {

		// hasNext gates paging, so the page advances only while it is true.
		if (fragment.hasNext) {
			fragment.hasNext = false;
			fragment.page++;
			fragment.loadShops();
		}
	}
}
