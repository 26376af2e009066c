/*
 * Opens the product detail screen for a top ad, passing the ad's link value as the "shopId" extra
 * and no title.
 */
package com.cytevik.living.adapter.buy;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.buy.ShopDetailAct;
import com.cytevik.living.entity.buy.ShopHeaderTop;

class TopAdShopClickListener implements View.OnClickListener {
	final ShopTopAdAdpter adapter;
	private final ShopHeaderTop topAd;

	TopAdShopClickListener(ShopTopAdAdpter adapter, ShopHeaderTop topAd) {
		this.adapter = adapter;
		this.topAd = topAd;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,ShopDetailAct.class);
		intent.putExtra("shopId", topAd.getLinkUrl());
		adapter.context.startActivity(intent);
	}

}
