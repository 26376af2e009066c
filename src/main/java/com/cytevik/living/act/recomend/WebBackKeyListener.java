/*
 * Handles the back key for the recommendation WebView. On key-down it goes back in page history
 * when it can and returns true to consume the key; otherwise it returns false, so normal back
 * handling runs.
 */
package com.cytevik.living.act.recomend;

import android.view.KeyEvent;
import android.view.View;

class WebBackKeyListener implements View.OnKeyListener {
	final AppRecomendWebViewAct activity;
	
	WebBackKeyListener(AppRecomendWebViewAct activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean flag = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN 
        		&& keyCode == KeyEvent.KEYCODE_BACK 
        		&& activity.webView.canGoBack()) {
            activity.webView.goBack();
            flag = true;
        }
		return flag;
	}
}
