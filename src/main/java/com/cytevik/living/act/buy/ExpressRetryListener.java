/*
 * Retry action for the express page: it hides the view that onReceivedError shows and reloads the
 * URL given at construction.
 */
package com.cytevik.living.act.buy;

import android.view.View;

class ExpressRetryListener implements View.OnClickListener {
    final OrderExpressAct activity;
    private final String url;

    ExpressRetryListener(OrderExpressAct act, String url) {
        activity = act;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        activity.progressView.setVisibility(View.GONE);
        activity.webView.loadUrl(url);
    }
}
