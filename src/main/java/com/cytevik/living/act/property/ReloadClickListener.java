/*
 * Retry action for PropertyActiveWebViewAct: it hides the activity's titleBar and loads detailUrl
 * into its web view again.
 */
package com.cytevik.living.act.property;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final PropertyActiveWebViewAct activity;

    ReloadClickListener(PropertyActiveWebViewAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.titleBar.setVisibility(View.GONE);
        activity.webView.loadUrl(activity.detailUrl);
    }
}
