/*
 * Retry click for PropertyTreasureWebViewAct: it hides the title bar and loads detailUrl again,
 * passing the map that was given at construction.
 */
package com.cytevik.living.act.property;

import android.view.View;

import java.util.Map;

class WebViewReloadListener implements View.OnClickListener {

	final PropertyTreasureWebViewAct activity;

	private final Map params;

	WebViewReloadListener(PropertyTreasureWebViewAct activity, Map params) {
		this.activity = activity;
		this.params = params;
	}

	@Override
	public void onClick(View v) {
		activity.titleBar.setVisibility(View.GONE);
		activity.webView.loadUrl(activity.detailUrl, this.params);
	}

}
