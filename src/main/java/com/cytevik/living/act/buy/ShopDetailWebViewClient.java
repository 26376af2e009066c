package com.cytevik.living.act.buy;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Loads the page's links in the same view; a page that fails to load is blanked and the retry
 * view shown.
 */
class ShopDetailWebViewClient extends WebViewClient {
	final ShopDetailAct activity;

	ShopDetailWebViewClient(ShopDetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		view.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
		activity.emptyView.setVisibility(View.VISIBLE);
		activity.retryLayout.setVisibility(View.VISIBLE);
	}
}
