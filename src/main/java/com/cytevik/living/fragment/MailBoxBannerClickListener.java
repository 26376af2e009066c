/*
 * On click, hides the fragment's bottom bar and reloads mail of the current type from the first
 * page.
 */
package com.cytevik.living.fragment;

import android.view.View;

/**
 * 邮箱
 *
 */
class MailBoxBannerClickListener implements View.OnClickListener {

	final MailBoxFragMent fragment;

	MailBoxBannerClickListener(MailBoxFragMent fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.bottomBar.setVisibility(View.GONE);
		fragment.page = 1;
		fragment.loadMessages(fragment.type);
	}
}
