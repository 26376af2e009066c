/*
 * On click, reloads the MailBoxFragMent messages for its current type, keeping whatever page is
 * set.
 */
package com.cytevik.living.fragment;

import android.view.View;

class MailBoxRetryListener implements View.OnClickListener {

	final MailBoxFragMent fragment;

	MailBoxRetryListener(MailBoxFragMent fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadMessages(fragment.type);
	}
}
