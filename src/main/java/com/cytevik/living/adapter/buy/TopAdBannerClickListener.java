/*
 * Opens a web page screen for a top banner ad, passing its link URL as "detailUrl" and its title
 * as "title".
 */
package com.cytevik.living.adapter.buy;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.buy.BannerJumpWebViewAct;
import com.cytevik.living.entity.buy.ShopHeaderTop;

class TopAdBannerClickListener implements View.OnClickListener {
	final ShopTopAdAdpter adapter;
	private final ShopHeaderTop topAd;

	TopAdBannerClickListener(ShopTopAdAdpter adapter, ShopHeaderTop topAd) {
		this.adapter = adapter;
		this.topAd = topAd;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,BannerJumpWebViewAct.class);
		intent.putExtra("detailUrl", topAd.getLinkUrl());
		intent.putExtra("title", topAd.getTittle());
		adapter.context.startActivity(intent);
	}

}
