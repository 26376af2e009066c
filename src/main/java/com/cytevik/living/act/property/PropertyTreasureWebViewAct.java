/*
 * Shows a web page given by the detailUrl extra, with JavaScript and DOM storage enabled. The
 * stored user info supplies a userId, which is appended to the URL, and a session key, which goes
 * into the request headers along with channel, device and version values. Page script can call
 * closeBtn through the interface named wuyebao to finish the activity. Without a network the page
 * is not loaded, and the title bar's share button is shown instead; its listener gets the same
 * headers.
 */
package com.cytevik.living.act.property;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.HynApplication;
import com.cytevik.living.R;
import com.cytevik.living.act.BasePhotoAct;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class PropertyTreasureWebViewAct extends BasePhotoAct {

	WebView webView;
	String detailUrl;
	View titleBar;
	LinearLayout shareButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_rule);
		webView = (WebView) findViewById(R.id.wv_detail);
		webView.setBackgroundColor(getResources().getColor(2131230720));
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setDomStorageEnabled(true);
		settings.setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new TreasureWebViewClient(this));

		// The user info is read before anything else, because its session key and user id are
		// needed for both the headers and the URL.
		UserData userData = JSON.parseObject(
				AppPrefs.getUserInfo(PropertyTreasureWebViewAct.this),
				UserData.class);
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Accept-Encoding", "gzip");
		headers.put("channelId", "android");
		headers.put("subChannelId", "1");
		headers.put("deviceId",
				AppUtils.getDeviceInfo(HynApplication.getInstance()));
		headers.put("version",
				AppUtils.getVersionName(HynApplication.getInstance()));
		headers.put("sessionKey", userData.getSessionKey());
		// The page sees this activity as wuyebao, and closeBtn is the only method here marked for
		// script access.
		webView.addJavascriptInterface(this, "wuyebao");

		titleBar = findViewById(2131165198);
		shareButton = (LinearLayout) titleBar
				.findViewById(R.id.top_share_layout);
		shareButton.setOnClickListener(new WebViewReloadListener(this, headers));

		detailUrl = getIntent().getStringExtra("detailUrl");
		// The parameter is appended with the right separator: "page" becomes "page?userId=7", and
		// "page?a=1" becomes "page?a=1&userId=7".
		if(detailUrl.indexOf("?") == -1){
			detailUrl += "?userId=" + userData.getUserId();
		}else{
			detailUrl += "&userId=" + userData.getUserId();
		}
		

		if (!AppUtils.isNetworkAvailable(PropertyTreasureWebViewAct.this)) {
			titleBar.setVisibility(View.VISIBLE);
			shareButton.setVisibility(View.VISIBLE);
		} else {
			webView.loadUrl(detailUrl, headers);
		}
	}

	/**
	 * The string argument from the page is ignored; any call simply finishes the activity.
	 */
	@JavascriptInterface
	public void closeBtn(String str) {
		finish();
	}
}
