package com.cytevik.living.act;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hides the loading view once the terms page is in; a failed page shows the retry view, whose
 * tap reloads (ServiceTermsAct.initData).
 */
class ServiceTermsWebViewClient extends WebViewClient {
	final ServiceTermsAct activity;

	ServiceTermsWebViewClient(ServiceTermsAct activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		activity.bottomLayout.setVisibility(View.VISIBLE);
	}
}
