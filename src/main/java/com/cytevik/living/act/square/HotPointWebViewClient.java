/*
 * Web view client for HotPointDetails. It hides the activity's progress bar when a page finishes
 * and hands tel: links to the phone dialer. On a load error it blanks the page, shows a server
 * error toast, and makes the progress bar and bottom layout visible again.
 */
package com.cytevik.living.act.square;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cytevik.living.R;
import com.cytevik.living.util.ToastUtils;

class HotPointWebViewClient extends WebViewClient {
    final HotPointDetails activity;

    HotPointWebViewClient(HotPointDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the WebView the URL was handled, so it does not try to load the
        // tel: scheme itself; any other URL returns false and loads in place.
        if (url.startsWith("tel:")) {
            Uri uri = Uri.parse(url);
            Intent it = new Intent(Intent.ACTION_DIAL, uri);
            activity.startActivity(it);
            return true;
        }

        return false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Loading an empty HTML string replaces the WebView's own error page with a blank one.
        activity.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        ToastUtils.showToastById(activity, R.string.server_error);

        activity.progressBar.setVisibility(View.VISIBLE);
        activity.bottomLayout.setVisibility(View.VISIBLE);
    }
}
