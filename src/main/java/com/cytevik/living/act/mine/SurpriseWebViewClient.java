/*
 * Web view client for MySurpriseListAct: tel: links open the dialer instead of loading, a finished
 * page hides the activity's loading view, and a load error blanks the page and shows the loading
 * and error layouts.
 */
package com.cytevik.living.act.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class SurpriseWebViewClient extends WebViewClient
{

	final MySurpriseListAct activity;

	SurpriseWebViewClient(MySurpriseListAct activity)
	{
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		if (url.startsWith("tel:"))
		{
			Uri uri = Uri.parse(url);
			Intent it = new Intent(Intent.ACTION_DIAL, uri);
			activity.startActivity(it);
			return true;
		}
		else
		{
			// Any other URL returns false, so the WebView loads it itself.
			return false;
		}
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
		activity.loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl)
	{
		super.onReceivedError(view, errorCode, description, failingUrl);
		// An empty HTML page replaces what the WebView showed for the failed load.
		activity.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8",
				null);
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.errorLayout.setVisibility(View.VISIBLE);
	}

}
