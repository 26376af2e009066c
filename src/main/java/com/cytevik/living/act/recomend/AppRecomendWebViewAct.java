/*
 * Shows a recommendation web page in a WebView with JavaScript enabled, and lets that page open
 * other apps through the bridge named recommend. onCreate builds the page URL once and keeps it in
 * url, which RetryClickListener reloads later. WebBackKeyListener makes the back key step through
 * page history. When no network is available, the error view is shown instead of loading the page.
 */
package com.cytevik.living.act.recomend;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.cytevik.living.R;
import com.cytevik.living.act.BasePhotoAct;
import com.cytevik.living.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppRecomendWebViewAct extends BasePhotoAct {
	WebView webView;
	View networkErrorView;
	LinearLayout retryLayout;
	
	String url;
	
	@Override
	public void onCreate(Bundle arg0) {
		setContentView(R.layout.act_recommend_webview);
		super.onCreate(arg0);
		titleView.setText("精品推荐");
		
		webView = (WebView) findViewById(R.id.webview);
		webView.setBackgroundColor(getResources().getColor(R.color.transparent));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new AppWebViewClient(this));
		// The yyyyMMddHHmmss timestamp gives each second a different URL, with 14 digits after
		// ?t=.
		url = "https://resource.community.example/docs/htmlPages/appRecommend/index.htm"
				+ "?t=" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		// Page script reaches appRecommend as recommend.appRecommend(scheme).
		webView.addJavascriptInterface(this, "recommend");
		webView.setOnKeyListener(new WebBackKeyListener(this));
		
		networkErrorView = findViewById(R.id.rlyt_net_err);
		retryLayout = (LinearLayout) networkErrorView.findViewById(R.id.llyt_retry);
		retryLayout.setOnClickListener(new RetryClickListener(this));
		
		// When offline, nothing is loaded; only the retry view can start the first load.
		if (!AppUtils.isNetworkAvailable(this)) {
    		networkErrorView.setVisibility(View.VISIBLE);
    		retryLayout.setVisibility(View.VISIBLE);
    	} else {
    		webView.loadUrl(url);
    	}
	}
	
	@JavascriptInterface
	public void appRecommend(String appScheme) {
		Uri uri = Uri.parse(appScheme);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		// If no installed app handles the scheme, ActivityNotFoundException is swallowed and the
		// tap does nothing.
		try {
			startActivity(it);
		} catch (ActivityNotFoundException e) {
		}
	}
}
