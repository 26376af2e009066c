/*
 * Hides the support layout, resets the announcement list to page 1 and reloads it, so a retry
 * starts from the beginning.
 */
package com.cytevik.living.act.property;

import android.view.View;

class AnnouncementReloadClickListener implements View.OnClickListener {
	final AnnouncementFragment fragment;
	
	AnnouncementReloadClickListener(AnnouncementFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.supportLayout.setVisibility(View.GONE);
		fragment.page = 1;
		fragment.loadNotices();
	}
}
