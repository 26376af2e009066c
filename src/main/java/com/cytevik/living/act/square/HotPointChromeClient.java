/*
 * Chrome client for the HotPointDetails web view; it holds the activity, but its progress callback
 * only passes the value on to the default WebChromeClient handling.
 */
package com.cytevik.living.act.square;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class HotPointChromeClient extends WebChromeClient {
    final HotPointDetails activity;

    HotPointChromeClient(HotPointDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
    }
}
