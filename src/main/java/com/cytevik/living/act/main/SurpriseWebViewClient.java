package com.cytevik.living.act.main;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web client of the gift page: tel: links open the dialer, every other URL loads in the page.
 */
class SurpriseWebViewClient extends WebViewClient {
	final SurpriseWebViewAct activity;

	SurpriseWebViewClient(SurpriseWebViewAct activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("tel:")) {
			activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
			return true;
		}
		return false;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// Blanks the WebView's own error page.
		view.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
	}
}
