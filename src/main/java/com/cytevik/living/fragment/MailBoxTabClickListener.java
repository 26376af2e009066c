/*
 * Receives tab index clicks and holds a reference to the MailBoxFragMent it was built with.
 */
package com.cytevik.living.fragment;

import com.cytevik.living.widget.OnIndexClickListener;

class MailBoxTabClickListener implements OnIndexClickListener {

	final MailBoxFragMent fragment;

	MailBoxTabClickListener(MailBoxFragMent fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(int index) {

	}
}
