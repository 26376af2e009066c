/*
 * Retry click for the shop detail screen: hides the empty view and reloads act.url in its web
 * view.
 */
package com.cytevik.living.act.buy;

import android.view.View;

class ShopDetailRetryClick implements View.OnClickListener {
	final ShopDetailAct act;

	ShopDetailRetryClick(ShopDetailAct act) {
		this.act = act;
	}

	@Override
	public void onClick(View view) {
		act.emptyView.setVisibility(View.GONE);
		act.webView.loadUrl(act.url);
	}
}
