/*
 * Handles Back key presses for the banner web view screen: while the web view has history, Back
 * goes back one page and is consumed; otherwise the activity handles it.
 */
package com.cytevik.living.act.buy;

import android.view.KeyEvent;
import android.view.View;

class BannerBackKeyListener implements View.OnKeyListener {
	final BannerJumpWebViewAct activity;

	BannerBackKeyListener(BannerJumpWebViewAct activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (activity.webView.canGoBack()) {
					activity.webView.goBack();
					return true;
				}
			}
		}
		return false;
	}
}
