/*
 * Shows parcel tracking for one shipment in a WebView. onCreate reads the carrier and tracking
 * number from the launching Intent. loadExpressPage then sets up the WebView with JavaScript and
 * DOM storage, URL-encodes both values into the query of a tracking page, and loads it with a gzip
 * Accept-Encoding header. The same URL goes to the retry listener on the progress layout's refresh
 * button. The back key closes the whole screen instead of stepping back through WebView history.
 */
package com.cytevik.living.act.buy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * Description:物流信息
 */
public class OrderExpressAct extends BaseAct implements View.OnClickListener {

	View progressView;

	private LinearLayout retryButton;

	private String expressCompany;
	private String expressNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// loadExpressPage below needs webView and progressView, and only initViews assigns them.
		// Keep setContentView ahead of super.onCreate and the loadExpressPage call after it.
		setContentView(R.layout.act_web);
		super.onCreate(savedInstanceState);

		titleView.setText("物流跟踪");

		// If reading the extras throws, the exception is swallowed and the page still loads with
		// whatever fields were already set.
		try {
			Intent extras = getIntent();
			expressCompany = extras.getStringExtra("expressCompany");
			expressNo = extras.getStringExtra("expressNo");
		} catch (Exception e) {

		}

		loadExpressPage();

	}
	
	@Override
    @SuppressLint("SetJavaScriptEnabled")
	protected void initViews() {
		super.initViews();

		progressView = findViewById(R.id.progress_layout);
		webView = (WebView) findViewById(R.id.web_content);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void initData() {
		// The bottom bar from the base layout is not used on this screen.
		bottomLayout.setVisibility(View.GONE);
	}

	WebView webView;


	private Map<String, String> headers ;
	@SuppressLint("SetJavaScriptEnabled")
    private void loadExpressPage() {
        
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setDomStorageEnabled(true);

		webView.setWebChromeClient(new WebChromeClient());
		webView.clearFocus();
		webView.setFocusable(false);
		webView.setWebViewClient(new ExpressWebViewClient(this));

		// Uri.encode stops characters such as & or = in either value from splitting the query, so
		// a number like "A&B" is sent as "A%26B".
		String url = "https://m.kuaidi100.com/index_all.html?type="+Uri.encode(expressCompany)+"&postid="+Uri.encode(expressNo);
		
		// The progress layout is hidden before loading starts, but it is kept because the refresh
		// button looked up below lives inside it.
		progressView.setVisibility(View.GONE);
		
		//支持gzip，压缩网页
		headers = new HashMap<String, String>();
		headers.put("Accept-Encoding", "gzip");
		webView.loadUrl(url,headers);


		// Key handling and retry go through separate listener classes that hold this activity; the
		// retry listener reloads the same encoded URL.
		webView.setOnKeyListener(new ExpressBackKeyListener(this));
		retryButton = (LinearLayout)progressView.findViewById(R.id.btn_refresh);
		retryButton.setOnClickListener(new ExpressRetryListener(this,url));
	}
	
	@Override
	public void goBack(View v) {
		super.goBack(v);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always finishes the activity and returns true, so the key never reaches super or
		// the WebView's own history.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
