/*
 * Asks for the next page when the last row shows. Clearing hasMore first stops repeat events from
 * asking again until a success or failure sets it.
 */
package com.cytevik.living.act.huan;

import com.cytevik.living.widget.pulltorefresh.library.OnLastItemVisibleListener;

class HotExchangeLoadMoreListener implements OnLastItemVisibleListener {
	final HotExchangeFragment fragment;

	HotExchangeLoadMoreListener(HotExchangeFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onLastItemVisible() {
		if(this.fragment.hasMore)
		{
			this.fragment.hasMore = false;
			this.fragment.page++;
			this.fragment.loadPage();
		}
	}
}
