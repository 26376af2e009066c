/*
 * Opens the downstairs product list for one shop when its header area is tapped, passing both the
 * store id and the whole shop object as extras.
 */
package com.cytevik.living.adapter.buy;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.buy.DownstairsProductListAct;
import com.cytevik.living.entity.buy.DownstairsShop;

class DownstairsShopClickListener implements View.OnClickListener {
	final DownstairsShopAdapter adapter;
	private final DownstairsShop shop;
	
	DownstairsShopClickListener(DownstairsShopAdapter adapter, DownstairsShop downstairsShop) {
		this.adapter = adapter;
		this.shop = downstairsShop;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, DownstairsProductListAct.class);
		intent.putExtra("storeId", shop.getId());
		intent.putExtra("downstairsShop", shop);
		adapter.context.startActivity(intent);
	}

}
