/*
 * Retry click for the web flow screen: hides the empty view and loads act.url into the web view
 * again.
 */
package com.cytevik.living.act.buy;

import android.view.View;

class FlowWebRetryClick implements View.OnClickListener {

	final ShoppingFlowWebViewAct act;

	FlowWebRetryClick(ShoppingFlowWebViewAct act) {
		this.act = act;
	}

	@Override
	public void onClick(View view) {
		act.emptyView.setVisibility(View.GONE);
		act.webView.loadUrl(act.url);
	}
}
