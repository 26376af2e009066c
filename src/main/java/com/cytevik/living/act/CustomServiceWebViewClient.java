package com.cytevik.living.act;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.view.View;

/**
 * Keeps the FAQ links in the web view; a failed page shows the error view with its retry.
 */
class CustomServiceWebViewClient extends WebViewClient {
	final CustomServiceWebViewAct activity;

	CustomServiceWebViewClient(CustomServiceWebViewAct activity) {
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
		activity.errorView.setVisibility(View.VISIBLE);
	}
}
