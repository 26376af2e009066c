/*
 * Click listener that hides the loading view and loads the web view again with the URL given at
 * construction.
 */
package com.cytevik.living.act.mine;

import android.view.View;

class WebReloadListener implements View.OnClickListener
{

	final MySurpriseListAct activity;
	private final String url;

	WebReloadListener(MySurpriseListAct activity, String url)
	{
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onClick(View v)
	{
		activity.loadingView.setVisibility(View.GONE);
		activity.webView.loadUrl(url);
	}

}
