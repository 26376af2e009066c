/*
 * Shows a fixed help page in a WebView with JavaScript enabled. The page can call askBtn through
 * the "faq" JavaScript interface to open FeedbackAct. The title-bar back action steps back through
 * web history before leaving the screen.
 */
package com.cytevik.living.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.cytevik.living.R;

public class CustomServiceWebViewAct extends BasePhotoAct {

	WebView webView;
	View errorView;
	LinearLayout retryLayout;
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
		webView.setWebViewClient(new CustomServiceWebViewClient(this));

		url = "http://api.community.example/API/htmlPages/faq/faq.htm";
		titleView.setText("我的客服");
		webView.loadUrl(url);
		// Registers this activity under the name "faq"; only methods marked @JavascriptInterface,
		// here askBtn, are callable from the page.
		webView.addJavascriptInterface(this, "faq");
		webView.setOnKeyListener(new CustomServiceWebViewBackKeyListener(this));
		errorView = findViewById(R.id.layout_error);
		retryLayout = (LinearLayout) errorView
				.findViewById(R.id.layout_content_retry);
		retryLayout.setOnClickListener(new CustomServiceWebViewReloadClickListener(this));

	}

	@Override
	public void goBack(View v) {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.goBack(v);
		}
	}

	@JavascriptInterface
	public void askBtn(String handlerName) {
		startActivity(new Intent(this, FeedbackAct.class));
	}

}
