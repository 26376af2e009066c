/*
 * Forwards each global layout callback of the observed view tree to
 * KeyboardLayoutHelper.onGlobalLayoutChanged.
 */
package com.cytevik.living.util;

import android.view.ViewTreeObserver;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final KeyboardLayoutHelper helper;

	LayoutListener(KeyboardLayoutHelper eventhandler) {
		helper = eventhandler;
	}

	@Override
	public void onGlobalLayout() {
		helper.onGlobalLayoutChanged();
	}
}
