/*
 * Makes the back key step back through CommonWebViewAct's WebView history while history exists;
 * otherwise the key is left unhandled.
 */
package com.cytevik.living.act;

import android.view.KeyEvent;
import android.view.View;

class CommonWebViewBackKeyListener implements View.OnKeyListener {
    final CommonWebViewAct activity;

    CommonWebViewBackKeyListener(CommonWebViewAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK && activity.webView.canGoBack()) {
                activity.webView.goBack();
                return true;
            }
        }
        // Returning false passes the event on, so the default back handling runs.
        return false;
    }
}
