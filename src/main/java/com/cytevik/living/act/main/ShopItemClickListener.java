/*
 * Routes a tap on a product in ShoppingNewAct's list to a product screen, passing the product's id
 * as "shopId".
 */
package com.cytevik.living.act.main;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.buy.ShopDetailAct;
import com.cytevik.living.act.buy.ShoppingFlowWebViewAct;
import com.cytevik.living.entity.buy.Shop;

class ShopItemClickListener implements com.cytevik.living.widget.OnItemViewClickListener {
    final ShoppingNewAct activity;

    ShopItemClickListener(ShoppingNewAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemViewClick(int index, int position, View view) {
        // The item is looked up by position in productAdapter.
        Shop item = this.activity.productAdapter.getItem(position);

        // A filmTickets value of -1 opens the web flow screen, which also gets the product name as
        // its title. Null or any other value opens the native detail screen. The null test comes
        // first so that intValue is never called on null.
        if (item.getFilmTickets() != null && item.getFilmTickets().intValue() == -1) {
            Intent webIntent = new Intent(this.activity, ShoppingFlowWebViewAct.class);
            webIntent.putExtra("shopId", item.getId());
            webIntent.putExtra("title", item.getName());
            this.activity.startActivity(webIntent);
        } else {
            Intent detailIntent = new Intent(this.activity, ShopDetailAct.class);
            detailIntent.putExtra("shopId", item.getId());
            this.activity.startActivity(detailIntent);
        }
    }
}
