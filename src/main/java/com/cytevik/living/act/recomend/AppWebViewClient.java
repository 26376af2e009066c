package com.cytevik.living.act.recomend;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the recommendation links in the web view; a failed page shows the network error view
 * with its retry.
 */
class AppWebViewClient extends WebViewClient {
	final AppRecomendWebViewAct activity;

	AppWebViewClient(AppRecomendWebViewAct activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		activity.networkErrorView.setVisibility(View.VISIBLE);
		activity.retryLayout.setVisibility(View.VISIBLE);
	}
}
