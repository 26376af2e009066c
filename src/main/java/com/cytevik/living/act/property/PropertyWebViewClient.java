package com.cytevik.living.act.property;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A failed load blanks the page and shows the reload bar; a tap on it (ReloadClickListener) hides
 * the bar and loads again.
 */
class PropertyWebViewClient extends WebViewClient {

	final PropertyActiveWebViewAct activity;

	PropertyWebViewClient(PropertyActiveWebViewAct activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		activity.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
		activity.titleBar.setVisibility(View.VISIBLE);
	}
}
