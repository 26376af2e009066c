package com.cytevik.living.act;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links inside the page; a failed load shows the screen's retry view.
 */
class CommonWebViewClient extends WebViewClient {
	final CommonWebViewAct activity;

	CommonWebViewClient(CommonWebViewAct activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// The WebView's own error page is blanked, so only the retry view shows.
		activity.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
		activity.errorView.setVisibility(View.VISIBLE);
		activity.retryLayout.setVisibility(View.VISIBLE);
	}
}
