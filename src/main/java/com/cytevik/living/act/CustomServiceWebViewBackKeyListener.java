/*
 * Routes the back key to WebView history in CustomServiceWebViewAct, going back one page when
 * there is one.
 */
package com.cytevik.living.act;

import android.view.KeyEvent;
import android.view.View;

/**
 * 在线客服 - 后退
 */
class CustomServiceWebViewBackKeyListener implements View.OnKeyListener {
    final CustomServiceWebViewAct activity;

    CustomServiceWebViewBackKeyListener(CustomServiceWebViewAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is checked, so the matching key-up falls through unhandled.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK && activity.webView.canGoBack()) {
                activity.webView.goBack();
                return true;
            }
        }
        // False hands the event on, so back behaves normally once history runs out.
        return false;
    }
}
