/*
 * Opens the first product of a row. A filmTickets value of -1 sends the user to a web-based
 * shopping flow with the shop id and title. Any other value opens the native detail screen, which
 * also gets a film-ticket flag when the value is positive.
 */
package com.cytevik.living.adapter.buy;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.buy.ShopDetailAct;
import com.cytevik.living.act.buy.ShoppingFlowWebViewAct;
import com.cytevik.living.entity.buy.Shop;

import java.util.List;

class FirstShopClickListener
  implements View.OnClickListener
{
  final FamilyLikeAdapter adapter;
  private final List shops;

  FirstShopClickListener(FamilyLikeAdapter adapter, List shops)
  {
    this.adapter = adapter;
    this.shops = shops;
  }

  @Override
  public void onClick(View v)
  {
    // Raw List cast, so element 0 must exist and must be a Shop.
    Shop shop = (Shop)this.shops.get(0);
    Intent intent;
    if ((shop.getFilmTickets() != null) && (shop.getFilmTickets().intValue() == -1))
    {
      intent = new Intent(this.adapter.context, ShoppingFlowWebViewAct.class);
      intent.putExtra("shopId", shop.getId());
      intent.putExtra("title", shop.getName());
      this.adapter.context.startActivity(intent);
    } else {
    	intent = new Intent(this.adapter.context, ShopDetailAct.class);
	    intent.putExtra("shopId", shop.getId());
	    // Null, zero and negatives other than -1, such as -2, open the detail screen without the
	    // flag.
	    if(shop.getFilmTickets() != null && shop.getFilmTickets().intValue() > 0) {
	    	intent.putExtra("isFilmTicket", true);
	    }
	    this.adapter.context.startActivity(intent);
    }
  }
}
