package com.cytevik.living.act.wealth;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A failed load blanks the page and shows the retry view; initData hides it and loads again.
 */
class DiscountWebViewClient extends WebViewClient {

	final DiscountInstructionsAct activity;

	DiscountWebViewClient(DiscountInstructionsAct activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		activity.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
		activity.bottomLayout.setVisibility(View.VISIBLE);
	}
}
