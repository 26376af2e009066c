/*
 * On click, hides the tab bar that a failed first load shows and reloads HotExchangeFragment from
 * page 1.
 */
package com.cytevik.living.act.huan;

import android.view.View;

class HotExchangeRetryListener implements View.OnClickListener {
	final HotExchangeFragment fragment;

	HotExchangeRetryListener(HotExchangeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.tabBar.setVisibility(View.GONE);
		this.fragment.page = 1;
		this.fragment.loadPage();
	}
}
