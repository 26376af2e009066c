/*
 * Sends a tap on a shop item either to the web view flow or to the shop detail screen, and passes
 * the shop's id as the shopId extra.
 */
package com.cytevik.living.fragment.buy;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.buy.ShopDetailAct;
import com.cytevik.living.act.buy.ShoppingFlowWebViewAct;
import com.cytevik.living.entity.buy.Shop;
import com.cytevik.living.widget.OnItemViewClickListener;

class MyShopItemClickListener implements OnItemViewClickListener {
	final MyShopListFragment fragment;

	MyShopItemClickListener(MyShopListFragment myShopListFragment) {
		fragment = myShopListFragment;
	}

	@Override
	public void onItemViewClick(int viewType, int position, View view) {
		Shop product = fragment.adapter.getItem(position);
		// A filmTickets value of -1 opens the web view, which also gets the shop name as its
		// title; null or any other value opens the detail screen.
		if (product.getFilmTickets() != null && product.getFilmTickets() == -1) {
			Intent intent = new Intent(fragment.shoppingAct,
					ShoppingFlowWebViewAct.class);
			intent.putExtra("shopId", product.getId());
			intent.putExtra("title", product.getName());
			fragment.startActivity(intent);
		} else {
			Intent detailIntent = new Intent(fragment.shoppingAct,
					ShopDetailAct.class);
			detailIntent.putExtra("shopId", product.getId());
			fragment.startActivity(detailIntent);
		}
	}
}
