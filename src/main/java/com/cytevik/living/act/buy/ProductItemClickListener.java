/*
 * Opens the page for a tapped product in PropertyProductListAct, choosing by the shop's
 * film-ticket value. A value of -1 opens ShoppingFlowWebViewAct with the shop's id and name; any
 * other value opens ShopDetailAct, flagged as a film ticket when the value is positive.
 */
package com.cytevik.living.act.buy;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cytevik.living.entity.buy.Shop;

class ProductItemClickListener implements AdapterView.OnItemClickListener {
  private final PropertyProductListAct activity;

  ProductItemClickListener(PropertyProductListAct activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The list position is one ahead of the item index, e.g. position 3 reads item 2, so position
    // 0 has no matching item.
    Shop shop = activity.productAdapter.getItems().get(position - 1);
    // The null check comes first because getFilmTickets returns a boxed value that is unboxed in
    // the comparison.
    if (shop.getFilmTickets() != null && shop.getFilmTickets() == -1) {
      Intent intent = new Intent(activity, ShoppingFlowWebViewAct.class);
      intent.putExtra("shopId", shop.getId());
      intent.putExtra("title", shop.getName());
      activity.startActivity(intent);
    } else {
      Intent intent = new Intent(activity, ShopDetailAct.class);
      intent.putExtra("shopId", shop.getId());
      // A null or zero value opens a plain detail page without the flag.
      if (shop.getFilmTickets() != null && shop.getFilmTickets() > 0) {
        intent.putExtra("isFilmTicket", true);
      }
      activity.startActivity(intent);
    }
  }
}
