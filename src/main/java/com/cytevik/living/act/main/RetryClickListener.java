/*
 * Retry button handler for SurpriseWebViewAct: it hides rootView and reloads detailUrl in the web
 * view with the params map given at construction.
 */
package com.cytevik.living.act.main;

import android.view.View;

import java.util.Map;

class RetryClickListener implements View.OnClickListener {
    final SurpriseWebViewAct activity;
    private final Map params;

    RetryClickListener(SurpriseWebViewAct activity, Map params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onClick(View v) {
        activity.rootView.setVisibility(View.GONE);
        activity.webView.loadUrl(activity.detailUrl, params);
    }
}
