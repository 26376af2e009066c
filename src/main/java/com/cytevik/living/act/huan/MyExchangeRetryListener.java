/*
 * On click, hides the tab bar shown after a failed first load and restarts MyExchangeFragment's
 * loading from page 1.
 */
package com.cytevik.living.act.huan;

import android.view.View;

/**
 * 重试监听器
 */
class MyExchangeRetryListener implements View.OnClickListener {
	final MyExchangeFragment fragment;

	MyExchangeRetryListener(MyExchangeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.tabBar.setVisibility(View.GONE);
		this.fragment.page = 1;
		this.fragment.loadPage();
	}
}
