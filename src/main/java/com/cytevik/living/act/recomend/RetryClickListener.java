/*
 * Handles the retry button: it hides the network error view and loads the activity's stored url
 * into its WebView.
 */
package com.cytevik.living.act.recomend;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final AppRecomendWebViewAct activity;
	
	RetryClickListener(AppRecomendWebViewAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.networkErrorView.setVisibility(View.GONE);
		activity.webView.loadUrl(activity.url);
	}
}
