/*
 * Reload action for CustomServiceWebViewAct: it clears the error view, then loads the activity's
 * url field into its WebView again.
 */
package com.cytevik.living.act;

import android.view.View;

/**
 * 在线客服 - 重新加载
 *
 */
class CustomServiceWebViewReloadClickListener implements View.OnClickListener {
    final CustomServiceWebViewAct activity;

    CustomServiceWebViewReloadClickListener(CustomServiceWebViewAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.errorView.setVisibility(View.GONE);
        activity.webView.loadUrl(activity.url);
    }
}
