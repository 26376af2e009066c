/*
 * Retries the page in CommonWebViewAct by hiding the error view and loading the activity's url
 * field into the WebView again.
 */
package com.cytevik.living.act;

import android.view.View;

class CommonWebViewReloadClickListener implements View.OnClickListener {
    final CommonWebViewAct activity;

    CommonWebViewReloadClickListener(CommonWebViewAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.errorView.setVisibility(View.GONE);
        activity.webView.loadUrl(activity.url);
    }
}
