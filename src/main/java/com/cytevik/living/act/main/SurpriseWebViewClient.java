package com.cytevik.living.act.main;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links inside the page; a failed load shows the layer whose button loads it again.
 */
class SurpriseWebViewClient extends WebViewClient {
	final SurpriseWebViewAct activity;

	SurpriseWebViewClient(SurpriseWebViewAct activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		activity.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
		activity.rootView.setVisibility(View.VISIBLE);
	}
}
