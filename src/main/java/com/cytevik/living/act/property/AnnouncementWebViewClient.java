/*
 * Drives the loading state of the announcement detail WebView. Every link loads in place inside
 * the same WebView, and a finished page hides the loading view. A load error blanks the page,
 * shows the error view and toasts a request-failure message.
 */
package com.cytevik.living.act.property;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cytevik.living.R;
import com.cytevik.living.util.ToastUtils;

class AnnouncementWebViewClient extends WebViewClient {
	final AnnouncementDetailsAct act;
	
	AnnouncementWebViewClient(AnnouncementDetailsAct act) {
		this.act = act;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		act.loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// Loading empty HTML replaces any partly rendered content before the error view is shown.
		act.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
		act.errorView.setVisibility(View.VISIBLE);
		ToastUtils.showToastById(act, R.string.requst_foul);
	}
}
