/*
 * Drives the express WebView. Tel: links go to the dialer, and a finished load hides progressView.
 * A load error blanks the page and shows progressView and bottomLayout; the retry click hides
 * progressView again.
 */
package com.cytevik.living.act.buy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ExpressWebViewClient extends WebViewClient {
    final OrderExpressAct activity;

    ExpressWebViewClient(OrderExpressAct act) {
        activity = act;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {//点击跳转电话
        // Returning true keeps the WebView from loading the tel: URL; ACTION_DIAL only fills in
        // the number in the dialer.
        if (url.startsWith("tel:")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            activity.startActivity(intent);
            return true;
        }
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.progressView.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Loading empty HTML replaces the WebView's own error page before the error views are
        // shown.
        activity.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        activity.progressView.setVisibility(View.VISIBLE);
        activity.bottomLayout.setVisibility(View.VISIBLE);
    }
}
