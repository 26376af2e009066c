/*
 * Opens the shopping flow web screen for a top ad. The ad's link value travels under the "shopId"
 * key, alongside its title.
 */
package com.cytevik.living.adapter.buy;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.buy.ShoppingFlowWebViewAct;
import com.cytevik.living.entity.buy.ShopHeaderTop;

class TopAdFlowClickListener implements View.OnClickListener {
	final ShopTopAdAdpter adapter;
	private final ShopHeaderTop topAd;

	TopAdFlowClickListener(ShopTopAdAdpter adapter, ShopHeaderTop topAd) {
		this.adapter = adapter;
		this.topAd = topAd;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,ShoppingFlowWebViewAct.class);
		intent.putExtra("shopId", topAd.getLinkUrl());
		intent.putExtra("title", topAd.getTittle());
		adapter.context.startActivity(intent);
	}

}
