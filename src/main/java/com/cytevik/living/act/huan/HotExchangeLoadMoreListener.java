package com.cytevik.living.act.huan;

import com.cytevik.living.widget.pulltorefresh.library.b_2;

class HotExchangeLoadMoreListener implements b_2 {
	final HotExchangeFragment fragment;

	HotExchangeLoadMoreListener(HotExchangeFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void a() {
		// When hasMore is false nothing is requested, and page stays at the last loaded page.
		if(this.fragment.hasMore)
		{
			this.fragment.page++;
			this.fragment.loadPage();
		}
	}
}
