/*
 * On click, hides the PinFragment retry layout and reloads its shops starting again from page 1.
 */
package com.cytevik.living.fragment;

import android.view.View;

class PinClickListener implements View.OnClickListener {

	final PinFragment fragment;

	PinClickListener(PinFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.retryLayout.setVisibility(View.GONE);
		fragment.page = 1;
		fragment.loadShops();
	}
}
