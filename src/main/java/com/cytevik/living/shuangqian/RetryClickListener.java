/*
 * Retry handler for the error layout. It hides the error view and reloads payUrl with the same
 * header map built in onCreate.
 */
package com.cytevik.living.shuangqian;

import android.view.View;

import java.util.Map;

class RetryClickListener implements View.OnClickListener {
    final ShuangQianWebViewAct activity;
    private final Map headers;

    RetryClickListener(ShuangQianWebViewAct activity, Map headers) {
        this.activity = activity;
        this.headers = headers;
    }

    @Override
    public void onClick(View view) {
        activity.errorView.setVisibility(View.GONE);
        activity.webView.loadUrl(activity.payUrl, headers);
    }
}
