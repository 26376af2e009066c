/*
 * Retry click for the banner web page: hides the network error view and reloads the activity's
 * stored url into its webView.
 */
package com.cytevik.living.act.buy;

import android.view.View;

class BannerReloadClickListener implements View.OnClickListener{
	final BannerJumpWebViewAct activity;
	BannerReloadClickListener(BannerJumpWebViewAct activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.networkErrorView.setVisibility(View.GONE);
		activity.webView.loadUrl(activity.url);
	}
}
