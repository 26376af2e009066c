/*
 * Opens the right screen when a product inside a downstairs shop's nested list is tapped. The
 * getFilmTickets value picks the target: -1 opens the web flow screen with id and title. Any other
 * value opens the detail screen, and values above 0 also set the isFilmTicket flag.
 */
package com.cytevik.living.adapter.buy;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.buy.ShopDetailAct;
import com.cytevik.living.act.buy.ShoppingFlowWebViewAct;
import com.cytevik.living.entity.buy.DownstairsShop;
import com.cytevik.living.entity.buy.Shop;
import com.cytevik.living.widget.OnItemViewClickListener;

class DownstairsItemClickListener implements OnItemViewClickListener {
	 final DownstairsShopAdapter adapter;
	private final DownstairsShop shop;
	
	DownstairsItemClickListener(DownstairsShopAdapter adapter, DownstairsShop downstairsShop) {
		this.adapter = adapter;
		this.shop = downstairsShop;
	}


	@Override
	public void onItemViewClick(int outerPosition, int position, View view) {
		// position indexes the shop's recommended product list, the same list
		// DownstairsShopAdapter gives the nested list's adapter.
		Shop product = shop.getEbuyProdForLstList().get(position);
		// The null check comes first because getFilmTickets returns a boxed value; comparing a
		// null against -1 would throw during unboxing.
		if (product.getFilmTickets()!=null && product.getFilmTickets()==-1) {
			Intent intent = new Intent(adapter.context, ShoppingFlowWebViewAct.class);
			intent.putExtra("shopId", product.getId());
			intent.putExtra("title", product.getName());
			adapter.context.startActivity(intent);
		}else {
			Intent intent = new Intent(adapter.context, ShopDetailAct.class);
			intent.putExtra("shopId", product.getId());
			// A null or 0 value opens the plain detail screen with no flag.
			if (product.getFilmTickets()!=null && product.getFilmTickets()>0) {
				intent.putExtra("isFilmTicket", true);
			}
			adapter.context.startActivity(intent);
		}
		
	}

}
