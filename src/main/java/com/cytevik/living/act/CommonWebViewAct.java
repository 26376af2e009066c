/*
 * Opens the page named by the detailUrl extra in a WebView with JavaScript and DOM storage on,
 * under the title extra when one is given. Page loading, back keys and retries go through
 * CommonWebViewClient, CommonWebViewBackKeyListener and CommonWebViewReloadClickListener. Without
 * a network it shows the error view with its retry row and loads nothing.
 */
package com.cytevik.living.act;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.cytevik.living.R;
import com.cytevik.living.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonWebViewAct extends BasePhotoAct {

	WebView webView;
	View errorView;
	LinearLayout retryLayout;
	private String title;
	String url;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_web_view);
		super.onCreate(savedInstanceState);

		webView = (WebView) findViewById(R.id.webView);
		WebSettings webSettings = webView.getSettings();

		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setJavaScriptEnabled(true);

		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new CommonWebViewClient(this));

		url = getIntent().getStringExtra("detailUrl");
		// Appends a t parameter of 14 digits (yyyyMMddHHmmss) so that each opening's URL differs:
		// "page?id=3" becomes "page?id=3&t=" plus the digits, and "page" becomes "page?t=" plus
		// the digits.
		if (!AppUtils.isEmptyOrNullText(url)) {
			if (url.contains("?")) {
				url += "&t="
						+ new SimpleDateFormat("yyyyMMddHHmmss")
								.format(new Date());
			} else {
				url += "?t="
						+ new SimpleDateFormat("yyyyMMddHHmmss")
								.format(new Date());
			}
		}
		title = getIntent().getStringExtra("title");
		if (!AppUtils.isEmptyOrNullText(title)) {
			titleView.setText(title);
		}
		webView.setOnKeyListener(new CommonWebViewBackKeyListener(this));

		errorView = findViewById(R.id.layout_error);
		retryLayout = (LinearLayout) errorView
				.findViewById(R.id.layout_content_retry);
		retryLayout
				.setOnClickListener(new CommonWebViewReloadClickListener(this));
		// Network is checked once here; a later load has to come from the retry listener.
		if (!AppUtils.isNetworkAvailable(this)) {
			errorView.setVisibility(View.VISIBLE);
			retryLayout.setVisibility(View.VISIBLE);
		} else {
			webView.loadUrl(url);
		}

	}

}
